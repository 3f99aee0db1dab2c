/*
 * Inflates the layout once in the constructor and keeps references to the title, message, positive
 * and close views, which the setters then fill. The ids array is read by position, so its order
 * decides which view each field binds to; ids[4] is never read. The close button and the positive
 * button both dismiss the dialog. setCancelable keeps back-press cancelling and the close button's
 * visibility in step. Callers set up the builder and then call show.
 */
package com.velralio.android.vr.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Builds a dialog from a layout and its view ids, given in the order of Utils.DIALOG_IDS: layout,
 * title container, title, message, content view, positive, negative and close button.
 */
public class CustomDialogBuilder {
    private final Dialog dialog;
    private final View titleContainer;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView positiveButton;
    private final View closeButton;

    /**
     * @param buttonCount 1 shows the positive button alone, 2 the negative button beside it
     */
    public CustomDialogBuilder(Context context, int[] ids, int buttonCount) {
        View root = LayoutInflater.from(context).inflate(ids[0], null);
        dialog = new Dialog(context);
        // The layout supplies its own title, so the window's title bar is dropped.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        titleContainer = root.findViewById(ids[1]);
        titleView = (TextView) root.findViewById(ids[2]);
        messageView = (TextView) root.findViewById(ids[3]);
        positiveButton = (TextView) root.findViewById(ids[5]);
        // The negative button is only shown or hidden here: a buttonCount of 2 or more shows it, 1
        // or less hides it, and no field keeps it.
        root.findViewById(ids[6]).setVisibility(buttonCount > 1 ? View.VISIBLE : View.GONE);
        closeButton = root.findViewById(ids[7]);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the whole container, not just the text.
        titleContainer.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveButton(int textRes, final DialogInterface.OnClickListener listener) {
        positiveButton.setText(textRes);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and a null listener just
                // closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }

    /** A dialog that may not be cancelled hides its close button too. */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        closeButton.setVisibility(cancelable ? View.VISIBLE : View.GONE);
    }

    public void show() {
        dialog.show();
    }
}
