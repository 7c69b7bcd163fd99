package com.draradex.rrgf.exception;

/**
 * The user refused a permission; the system still allows asking again.
 */
public class PermissionRefuseException extends Exception {

    public PermissionRefuseException(String message) {
        super(message);
    }
}
