/*
 * Turns Android Wi-Fi capability strings into the auth and encryption words used in logger
 * commands, and derives the device's hotspot SSID from its serial number. Empty input makes every
 * method throw IllegalArgumentException.
 */
package com.draradex.rrgf.util;

import android.text.TextUtils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;

public class ConfigUtil {

    /** 根据认证获取服务器生成的认证方式
     *
     * @param capabilities
     * @return
     */
    public static String getDeviceAuth(String capabilities) {
        if (TextUtils.isEmpty(capabilities)) {
            throw new IllegalArgumentException("capabilities == null");
        }
        // The checks run in order: WEP gives OPEN, then WPA2-PSK gives WPA2PSK, then WPA-PSK gives
        // WPAPSK, and anything else gives OPEN. For example, "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]"
        // gives WPA2PSK.
        return capabilities.contains("WEP") ? "OPEN" :
                (capabilities.contains("WPA2-PSK") ? "WPA2PSK" :
                        (capabilities.contains("WPA-PSK") && !capabilities.contains("WPA2-PSK") ? "WPAPSK" : "OPEN"));
    }

    /**
     * 根据认证获取服务器生成的加密算法类型
     * @param capabilities
     * @param passWord
     * @return
     */
    public static String getDeviceEncry(String capabilities,String passWord) {
        if (TextUtils.isEmpty(capabilities)) {
            throw new IllegalArgumentException("capabilities == null");
        }
        String atEncry;
        // TKIP wins over WPA2: "[WPA2-PSK-TKIP]" gives TKIP, while "[WPA2-PSK-CCMP]" gives AES.
        if (capabilities.contains("TKIP")) {
            atEncry =  "TKIP";
        } else if (capabilities.contains("WPA2-PSK") && !capabilities.contains("TKIP") ) {
            atEncry = "AES";
        } else if (capabilities.contains("WEP")){
            // Valid WEP key lengths are 10 or 26 hex digits, giving WEP-H, or 5 or 13 characters,
            // giving WEP-A. Any other length or an empty password throws.
            if(!TextUtils.isEmpty(passWord) && (passWord.length() == 10 || passWord.length() == 26)){
                atEncry = "WEP-H";
            }else if(!TextUtils.isEmpty(passWord) && (passWord.length() == 5 || passWord.length() == 13)){
                atEncry = "WEP-A";
            }else {
                throw new IllegalArgumentException(MyApplication.getAppContext().getString(R.string.configutil_1));
            }
        }else {
            // An open network such as "[ESS]" gives an empty string.
            atEncry = "";
        }
        return atEncry;
    }

    /**
     * 根据设备序列号,生成WiFi热点SSID
     * @param deviceSn
     * @return
     */
    public static String parseInverterSSIDFromSn(String deviceSn) {
        if (TextUtils.isEmpty(deviceSn)) {
            throw new IllegalArgumentException(MyApplication.getAppContext().getString(R.string.configutil_2));
        }

        // Only one leading zero is dropped: "0123" gives AP_123, and "00123" gives AP_0123.
        if(deviceSn.startsWith("0")){
            return String.format("AP_%s", deviceSn.substring(1, deviceSn.length()));
        }
        return String.format("AP_%s", deviceSn);
    }
}
