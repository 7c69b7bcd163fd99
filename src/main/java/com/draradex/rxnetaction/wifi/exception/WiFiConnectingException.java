package com.draradex.rxnetaction.wifi.exception;

/**
 * Connecting to the WiFi network failed (it could not be added or enabled, or the connection dropped).
 */
public class WiFiConnectingException extends Exception {

    public WiFiConnectingException(String message) {
        super(message);
    }
}
