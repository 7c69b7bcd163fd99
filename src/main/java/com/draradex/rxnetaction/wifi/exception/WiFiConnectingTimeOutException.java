package com.draradex.rxnetaction.wifi.exception;

/**
 * The WiFi network was not connected within the time given.
 */
public class WiFiConnectingTimeOutException extends Exception {

    public WiFiConnectingTimeOutException(String message) {
        super(message);
    }
}
