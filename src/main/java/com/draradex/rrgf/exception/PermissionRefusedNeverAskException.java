package com.draradex.rrgf.exception;

/**
 * The user refused a permission and told the system not to ask again; only the app settings can
 * grant it now.
 */
public class PermissionRefusedNeverAskException extends Exception {

    public PermissionRefusedNeverAskException(String message) {
        super(message);
    }
}
