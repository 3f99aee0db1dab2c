package com.velralio.utils;

import android.util.Log;

import com.velralio.countly.bean.InfoEvent;

/**
 * Stand-in for the host's analytics: logs each event under the logcat tag "MVT".
 */
public class MVTTools {
    public static final String TAG = "MVT";

    public static void recordClickEvent(String page, String name) {
        Log.i(TAG, "click " + page + " " + name);
    }

    public static void recordShowEvent(String page) {
        Log.i(TAG, "show " + page);
    }

    public static void recordInfoEvent(String page, String name, InfoEvent event) {
        Log.i(TAG, "info " + page + " " + name + " " + event);
    }
}
