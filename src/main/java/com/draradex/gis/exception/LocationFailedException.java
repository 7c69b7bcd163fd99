package com.draradex.gis.exception;

/**
 * Locating the device failed; the message holds the location service's error code and text.
 */
public class LocationFailedException extends Exception {

    public LocationFailedException(String message) {
        super(message);
    }
}
