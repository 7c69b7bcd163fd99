/*
 * Reports whether the device has a connected active network, through the application context, and
 * works out the WiFi network's broadcast address from the address and netmask that the WiFi
 * manager's DHCP info reports.
 */
package com.draradex.rrgf.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.draradex.rrgf.base.MyApplication;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The device's network.
 */
public class NetUtil {

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The broadcast address of the WiFi network the device is on. */
    public static InetAddress getBroadcastAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        android.net.DhcpInfo dhcp = wifi.getDhcpInfo();
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            // Takes the lowest byte first, as the address's first octet.
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        }
        try {
            return InetAddress.getByAddress(quads);
        } catch (UnknownHostException e) {
            // four bytes always make an address
            throw new IllegalStateException(e);
        }
    }
}
