/*
 * Exposes the app's custom message permission name as a string constant.
 */
package com.draradex.rrgf;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.draradex.rrgf.permission.JPUSH_MESSAGE";
    }
}
