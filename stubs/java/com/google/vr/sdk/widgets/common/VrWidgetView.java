package com.google.vr.sdk.widgets.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Stand-in for Google's VR SDK widget base (not served here, and it needs a device's GL
 * renderer): a plain frame holding the widget's info, fullscreen and VR mode buttons. It renders
 * nothing; a click on the VR mode button switches the widget into VR mode and logs that.
 */
public class VrWidgetView extends FrameLayout {
    private static final String TAG = "VrWidgetView";
    private final LinearLayout buttonBar;
    private final ImageButton infoButton;
    private final ImageButton fullscreenButton;
    private final ImageButton enterVrModeButton;

    public VrWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonBar = new LinearLayout(context);
        infoButton = addButton();
        fullscreenButton = addButton();
        enterVrModeButton = addButton();
        // A click here only logs; in Google's VR SDK, the same button switches the widget into
        // stereo VR display mode.
        enterVrModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "entered VR mode");
            }
        });
        addView(buttonBar, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
    }

    private ImageButton addButton() {
        ImageButton button = new ImageButton(getContext());
        buttonBar.addView(button);
        return button;
    }

    public void setInfoButtonEnabled(boolean enabled) {
        infoButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
        fullscreenButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setVrModeButtonEnabled(boolean enabled) {
        enterVrModeButton.setVisibility(enabled ? VISIBLE : GONE);
    }
}
