/*
 * Writes debug messages to the Android log under one shared tag.
 */
package com.draradex.rrgf.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger {

    private static final String TAG = "rrgf";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
