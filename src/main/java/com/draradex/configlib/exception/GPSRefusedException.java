package com.draradex.configlib.exception;

/**
 * Location (GPS) is off and the user would not turn it on: the phone cannot read Wi-Fi names.
 */
public class GPSRefusedException extends Exception {
}
