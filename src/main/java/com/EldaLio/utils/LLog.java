/*
 * Logs errors through Android's Log.e under the fixed tag LLog.
 */
package com.EldaLio.utils;

import android.util.Log;

public class LLog {
    public static final String TAG = "LLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
