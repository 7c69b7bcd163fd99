package com.draradex.rxnetaction.wifi.exception;

/**
 * The WiFi network refused the password.
 */
public class WiFiAuthenticateException extends Exception {

    public WiFiAuthenticateException(String message) {
        super(message);
    }
}
