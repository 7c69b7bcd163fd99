/*
 * Maps a Wi-Fi RSSI to a signal level through WifiManager and picks one of three strength
 * drawables for it.
 */
package com.draradex.rrgf.util;

import android.net.wifi.WifiManager;

import com.draradex.rrgf.R;

public class WifiUtil {

	public static int calculateSignalLevel(int rssi, int numLevels) {
		return WifiManager.calculateSignalLevel(rssi, numLevels);
	}

	public static int calculateSignaLevelDrawableId(int rssi) {
		int signal = calculateSignalLevel(rssi, 3);
		int drawableId = -1;
		// Level 0, 1 or 2 chooses low, mid or large; any other value leaves -1.
		switch (signal) {
		case 0:
			drawableId = R.drawable.ic_wifi_strong_low;
			break;
		case 1:
			drawableId = R.drawable.ic_wifi_strong_mid;
			break;
		case 2:
			drawableId = R.drawable.ic_wifi_strong_large;
			break;
		}
		return drawableId;
	}
}
