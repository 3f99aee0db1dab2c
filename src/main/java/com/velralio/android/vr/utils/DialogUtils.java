/*
 * Shows messages either as a dialog with one confirm button or as a long toast. The int overload
 * resolves string resources and passes them to the dialog version; the three-string overload
 * ignores its title and shows a centered toast instead.
 */
package com.velralio.android.vr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import com.velralio.android.vr.R;
import com.velralio.android.vr.ui.CustomDialogBuilder;

/**
 * Dialog utils
 */
public class DialogUtils {
  public static void showInfo(Context context, String title, String info, DialogInterface.OnClickListener listener) {
    // Only a finishing Activity stops the dialog; any other context shows it.
    if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
      CustomDialogBuilder builder = new CustomDialogBuilder(context, Utils.DIALOG_IDS, 1);
      builder.setTitle(title);
      builder.setMessage(info);
      builder.setPositiveButton(R.string.confirm, listener);
      // The dialog can be cancelled only when no click listener is given.
      builder.setCancelable(listener == null);
      builder.show();
    }
  }

  public static void showInfo(Context context, int titleResId, int infoResId) {
    // A title id of -1 means the dialog has no title.
    if (titleResId != -1) {
      showInfo(context, context.getString(titleResId), context.getString(infoResId), null);
    } else {
      showInfo(context, null, context.getString(infoResId), null);
    }
  }

  public static void showInfo(Context context, String title, String info) {
    showToast(context, info, true);
  }

  public static void showToast(Context context, String tip, boolean isCenter) {
    Toast toast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
    if (isCenter) {
      toast.setGravity(Gravity.CENTER, 0, 0);
    }
    toast.show();
  }

}
