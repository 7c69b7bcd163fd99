package com.draradex.configlib.utils;

/**
 * Names of the data logger's own Wi-Fi.
 */
public class ConfigUtil {

    /** The logger's access point: "AP_" and its serial number without one leading 0. */
    public static String getSSIDFromSn(String sn) {
        if (sn == null) {
            return null;
        }
        return "AP_" + (sn.startsWith("0") ? sn.substring(1) : sn);
    }
}
