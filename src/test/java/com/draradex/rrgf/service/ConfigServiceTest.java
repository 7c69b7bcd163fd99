package com.draradex.rrgf.service;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.net.netty.UdpManager;
import com.draradex.rrgf.service.socketservice.ConfigService;
import com.draradex.rrgf.stubserver.LoggerDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Wi-Fi set-up commands through ConfigService and OfflineApi, against the logger stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfigServiceTest {

    private static final String MAC = "ACCF23A1B2C3";
    /** One module for the whole run: ConfigConstant reads its port once. */
    private static LoggerDevice device;

    private ConfigService service;

    @Before
    public void setUp() throws Exception {
        if (device == null) {
            device = LoggerDevice.start("HF-LPB100", MAC);
        }
        // the phone's network for the verification broadcast: loopback
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        Context ctx = MyApplication.getAppContext();
        shadowOf((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        service = new ConfigService(ctx, "AP_1234567");
        long end = System.currentTimeMillis() + 5000;
        while (ReflectionHelpers.getField(UdpManager.getInstance(), "channel") == null
                && System.currentTimeMillis() < end) {
            idle();
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /** Runs the main looper until the observable ends; its one item. */
    private static <T> T await(Observable<T> o) throws Exception {
        final List<Object> got = new ArrayList<>();
        o.subscribe(got::add, got::add);
        long end = System.currentTimeMillis() + 20000;
        while (got.isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        if (got.get(0) instanceof Throwable) {
            throw new AssertionError((Throwable) got.get(0));
        }
        @SuppressWarnings("unchecked") T t = (T) got.get(0);
        return t;
    }

    @Test
    public void routerSsidAndKeyGoIntoTheLoggerThenItIsFoundOnTheRouter() throws Exception {
        assertEquals(MAC, await(service.scanLogger()).getMac());
        await(service.sendOk());
        assertEquals("LPB chip", 1, await(service.sendVer()).getResult());
        assertEquals(1, await(service.sendWSSSID("home-router")).getResult());
        assertEquals(1, await(service.sendWSKEY("WPA2PSK", "AES", "pw123456")).getResult());
        assertEquals("still AP", -1, await(service.queryWMODEIS("STA")).getResult());
        assertEquals(1, await(service.sendWMODE_STA()).getResult());
        await(service.sendZ());
        assertEquals(1, await(service.verfy(MAC)).getResult());

        assertEquals("home-router", device.ssid);
        assertEquals("WPA2PSK,AES,pw123456", device.key);
        assertEquals("STA", device.mode);
        assertTrue(device.rebooted);
    }
}
