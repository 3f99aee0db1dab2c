/*
 * Covers DialogUtils.showInfo and showToast against a bare Activity: the dialog with a listener,
 * the version that takes resource ids, and the version that shows a toast. Dialog texts are read
 * through the ids of the dialog layout, and toasts through ShadowToast.
 */
package com.velralio.android.vr.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.vr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void infoWithListenerClosesOnlyByConfirm() {
        final List<Integer> clicks = new ArrayList<>();
        DialogUtils.showInfo(activity, "标题", "内容", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(which);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("标题", text(dialog, R.id.dialog_title));
        assertEquals("内容", text(dialog, R.id.dialog_message));
        assertEquals("确定", text(dialog, R.id.dialog_positive_button));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negative_button).getVisibility());
        // With a listener, back does not close the dialog; only confirming does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        assertFalse(dialog.isShowing());
        // The listener gets BUTTON_POSITIVE as which.
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));

        // Once the activity is finishing, showInfo shows nothing, so the latest dialog is still
        // the old one.
        activity.finish();
        DialogUtils.showInfo(activity, "标题", "内容", null);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void infoFromResourcesWithoutTitleClosesOnBack() {
        DialogUtils.showInfo(activity, R.string.confirm, R.string.confirm);
        assertEquals("确定", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
        // A title id of -1 means no title, so the title container is hidden.
        DialogUtils.showInfo(activity, -1, R.string.confirm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_title_container).getVisibility());
        assertEquals("确定", text(dialog, R.id.dialog_message));
        // Without a listener, back closes the dialog.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void infoWithoutListenerIsACentredLongToast() {
        // Without a listener, the string version shows only the message as a long, centred toast.
        DialogUtils.showInfo(activity, "标题", "内容");
        assertEquals("内容", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        DialogUtils.showToast(activity, "提示", false);
        assertEquals("提示", ShadowToast.getTextOfLatestToast());
        // Passing false to showToast leaves the toast not centred.
        assertNotEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }
}
