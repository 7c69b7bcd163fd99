package com.draradex.rxnetaction.wifi;

/**
 * The security of a WiFi network. OPEN_FOR_LPB is an open network joined the way some data
 * loggers' hotspots need (WEP key management allowed, no key).
 */
public enum WiFiSecureType {
    OPEN,
    OPEN_FOR_LPB,
    WEP,
    WPA,
    WPA2
}
