package com.draradex.rrgf.util;

import android.util.Log;

/**
 * Where the app's caught exceptions end: they are logged with their stack trace.
 */
public class ExceptionUtil {

    private static final String TAG = "ExceptionUtil";

    public static void handleException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
