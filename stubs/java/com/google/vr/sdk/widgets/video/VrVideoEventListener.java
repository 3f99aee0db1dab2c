package com.google.vr.sdk.widgets.video;

/**
 * Stand-in for Google's VR SDK (not served here): the video widget's callbacks, each doing
 * nothing unless overridden. All arrive on the main thread.
 */
public class VrVideoEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }

    public void onNewFrame() {
    }

    public void onCompletion() {
    }
}
