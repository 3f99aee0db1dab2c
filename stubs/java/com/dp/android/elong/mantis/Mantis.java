package com.dp.android.elong.mantis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the host's plug-in loader: an Intent for an activity of an installed plug-in.
 */
public class Mantis {
    public static Intent getPluginIntent(Context context, String packageName, String activityClass)
            throws PackageManager.NameNotFoundException {
        context.getPackageManager().getPackageInfo(packageName, 0);
        return new Intent().setClassName(packageName, activityClass);
    }
}
