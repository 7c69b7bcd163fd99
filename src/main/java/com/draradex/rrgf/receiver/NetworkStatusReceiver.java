/*
 * Logs the current Wi-Fi and mobile network state each time a broadcast this receiver is
 * registered for arrives; it keeps no state and only writes the two NetworkInfo values to the
 * debug log.
 */
package com.draradex.rrgf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draradex.rrgf.util.Logger;

/**
 * 监听网络变化Receiver
 */
public class NetworkStatusReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {


        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfoWifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfoGprs = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo returns null for network types the device lacks
        Logger.d(String.valueOf(networkInfoWifi));
        // As with the line above, String.valueOf writes "null" for a missing network instead of
        // throwing.
        Logger.d(String.valueOf(networkInfoGprs));
    }
}
