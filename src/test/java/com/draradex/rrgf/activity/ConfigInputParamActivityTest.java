/*
 * Checks that the router screen turns the phone's current Wi-Fi connection and a typed password
 * into the ConfigParam sent to ConfigActivity. The test first sets up what the screen reads:
 * location permission, an enabled GPS provider, a completed connection to one SSID, and a scan
 * listing an open network and the router. After the password is typed and Next is pressed, a
 * scan-results broadcast lets the screen read the scan. The started intent must carry the router's
 * SSID, BSSID, password and capabilities, plus the security type seen for the open network.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.configlib.bean.ConfigParam;
import com.draradex.rrgf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The new set-up flow's router screen: the phone's Wi-Fi and the typed password go on to configuring. */
@RunWith(RobolectricTestRunner.class)
public class ConfigInputParamActivityTest {

    /**
     * Builds a scan entry by setting ScanResult's public fields directly; only SSID, BSSID and
     * capabilities are filled in, and all other fields keep their defaults.
     */
    private static ScanResult network(String ssid, String bssid, String capabilities) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.capabilities = capabilities;
        return r;
    }

    @Test
    public void routerFromTheScanAndPasswordGoToConfiguring() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and an enabled GPS provider come first, because Android gives apps
        // Wi-Fi SSIDs and scan results only with location access.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home-router");
        // COMPLETED marks the supplicant as associated, so the connection info reads as a live
        // connection to home-router.
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        // The router appears in the scan under the same SSID as the connection, so its BSSID and
        // capabilities can only come from this list.
        shadowOf(wifi).setScanResults(Arrays.asList(
                network("AP_1234567", "02:00:00:00:00:01", "[ESS]"),
                network("home-router", "aa:bb:cc:dd:ee:ff", "[WPA2-PSK-CCMP][ESS]")));

        Intent start = new Intent(app, ConfigInputParamActivity.class)
                .putExtra("loggerSn", "01234567").putExtra("loggerWifiPwd", "").putExtra("uid", "7");
        ConfigInputParamActivity act = Robolectric.buildActivity(ConfigInputParamActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("home-router", ((TextView) act.findViewById(R.id.tvRouter)).getText().toString());

        ((EditText) act.findViewById(R.id.etPwd)).setText("pw123456");
        act.findViewById(R.id.btnNext).performClick();
        // Sending the scan-results broadcast after the click lets the screen's receiver take the
        // scan list set above.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), next.getComponent().getClassName());
        ConfigParam p = next.getParcelableExtra("configParam");
        assertEquals("01234567", p.getLoggerSn());
        assertEquals("home-router", p.getRouterSsid());
        assertEquals("aa:bb:cc:dd:ee:ff", p.getRouterBssid());
        assertEquals("pw123456", p.getRouterPwd());
        assertEquals("[WPA2-PSK-CCMP][ESS]", p.getRouterCapabilities());
        // OPEN follows from the first scan entry's capabilities, which name no security, only
        // [ESS].
        assertEquals("logger AP seen open", "OPEN", p.getLoggerSecureType());
    }
}
