package com.draradex.ultrapermission.exception;

/**
 * The user refused a permission and asked not to be asked again: only the app's system settings
 * can grant it now.
 */
public class PermissionRefusedNeverAskException extends Exception {

    public PermissionRefusedNeverAskException(String message) {
        super(message);
    }
}
