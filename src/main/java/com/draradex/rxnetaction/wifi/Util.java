package com.draradex.rxnetaction.wifi;

/**
 * WiFi names.
 */
public class Util {

    /** The name without the quotes Android puts around it ("\"home\"" gives "home"). */
    public static String convertToNoQuotedString(String ssid) {
        if (ssid == null) {
            return null;
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The name in the quotes that WifiConfiguration wants. */
    static String convertToQuotedString(String text) {
        return "\"" + text + "\"";
    }
}
