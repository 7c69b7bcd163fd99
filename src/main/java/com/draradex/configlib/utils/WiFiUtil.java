package com.draradex.configlib.utils;

import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

/**
 * The phone's Wi-Fi connection.
 */
public class WiFiUtil {

    /** True when the phone has joined a network whose name it can read. */
    public static boolean isConnectToSomeWiFi(WifiInfo wifiInfo) {
        return wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED
                && !TextUtils.isEmpty(wifiInfo.getSSID()) && !"<unknown ssid>".equals(wifiInfo.getSSID());
    }
}
