/*
 * Checked exception that holds a caller-supplied message and has a fixed serialization version
 * identifier.
 */
package com.draradex.rrgf.exception;

public class LoggerConfigWiFiChangedException extends Exception {

    private static final long serialVersionUID = -3710540566235636398L;

    public LoggerConfigWiFiChangedException(String desc) {
        super(desc);
    }
}
