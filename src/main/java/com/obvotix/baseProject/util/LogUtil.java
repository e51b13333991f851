/*
 * Logs under one fixed tag, so every message from these helpers shares one logcat filter.
 */
package com.obvotix.baseProject.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "baseProject";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
