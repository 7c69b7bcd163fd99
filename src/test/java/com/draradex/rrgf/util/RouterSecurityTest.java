/*
 * Checks ConfigUtil's mapping from a Wi-Fi scan's capabilities text to the auth name, and from
 * capabilities plus password to the cipher name, that are sent to the logger. A WEP password whose
 * length fits no known form is expected to raise IllegalArgumentException carrying a string
 * resource, so the test runs under Robolectric for resources.
 */
package com.draradex.rrgf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The router's auth and cipher that the logger is told, from the scan's capabilities. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RouterSecurityTest {

    @Test
    public void authAndCipherFromCapabilities() {
        // With both WPA and WPA2 entries the auth is WPA2PSK, while the cipher is TKIP because the
        // pair offers TKIP; a CCMP-only entry gives AES.
        String mixed = "[WPA-PSK-TKIP+CCMP][WPA2-PSK-TKIP+CCMP][ESS]";
        assertEquals("WPA2PSK", ConfigUtil.getDeviceAuth(mixed));
        assertEquals("TKIP", ConfigUtil.getDeviceEncry(mixed, "password"));
        assertEquals("AES", ConfigUtil.getDeviceEncry("[WPA2-PSK-CCMP][ESS]", "password"));
        // WEP networks report OPEN auth; the cipher follows the password: ten hex digits give
        // WEP-H, five characters give WEP-A.
        assertEquals("OPEN", ConfigUtil.getDeviceAuth("[WEP][ESS]"));
        assertEquals("WEP-H", ConfigUtil.getDeviceEncry("[WEP][ESS]", "0123456789"));
        assertEquals("WEP-A", ConfigUtil.getDeviceEncry("[WEP][ESS]", "abcde"));
    }

    @Test
    public void wepPasswordOfAnotherLengthIsRefused() {
        try {
            // Seven characters match neither WEP length, so the call must throw; fail() catches
            // the case where it returns normally.
            ConfigUtil.getDeviceEncry("[WEP][ESS]", "abcdefg");
            fail();
        } catch (IllegalArgumentException e) {
            // The expected message is read from resource configutil_1, so the check holds whatever
            // locale supplies the text.
            assertEquals(MyApplication.getAppContext().getString(R.string.configutil_1), e.getMessage());
        }
    }
}
