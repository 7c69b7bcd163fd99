package com.draradex.rrgf.util;

import android.util.Log;

/**
 * Where caught exceptions that need no further handling go: the log.
 */
public class ExceptionUtil {

    public static void handleException(Throwable e) {
        Log.w("rrgf", e);
    }
}
