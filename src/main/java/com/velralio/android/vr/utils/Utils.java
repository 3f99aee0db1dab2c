/*
 * Static helpers for blank-string checks, the shared custom dialog layout and view ids, the
 * external storage path and the default display size in pixels.
 */
package com.velralio.android.vr.utils;

import android.app.Activity;
import android.os.Environment;
import android.view.Display;

import com.velralio.android.vr.R;

public class Utils {

    public static final boolean isEmptyString(Object obj){
        // Trimmed blank text counts as empty, and so does the exact String "null"; " null " does
        // not, since that check compares obj itself without trimming.
        return obj == null || "".equals(obj.toString().trim()) || "null".equals(obj);
    }
    /**
     * custom dialog
     */
    public final static int[] DIALOG_IDS = {R.layout.dialog, R.id.dialog_title_container, R.id.dialog_title,
            R.id.dialog_message, R.id.dialog_contentview, R.id.dialog_positive_button, R.id.dialog_negative_button,
            R.id.dialog_close_button};

    /**
     * Returns null when external storage is not mounted.
     */
    public static String getSDPath() {
        String sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().toString();
        }
        return sdDir;
    }

    public static int getScreenWidth(Activity activity) {
        //屏幕宽度（像素）
        Display display = null;
        // A null activity gives a width of 0.
        if (activity != null) {
            display = activity.getWindowManager().getDefaultDisplay();
        }
        return display != null ? display.getWidth() : 0;
    }

    public static int getScreenHeight(Activity activity) {
        //屏幕高度（像素）
        Display display = null;
        // A null activity gives a height of 0.
        if (activity != null) {
            display = activity.getWindowManager().getDefaultDisplay();
        }
        return display != null ? display.getHeight() : 0;
    }
}
