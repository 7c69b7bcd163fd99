/*
 * Runs a data logger's Wi-Fi set-up against a LoggerDevice module reached on loopback. The first
 * part sends the AT command sequence through ConfigService, one observable at a time. The second
 * runs the whole configuring screen until it shows success. Setup resets the module to factory
 * values, puts the phone on a loopback network and creates a ConfigService, then waits for
 * UdpManager's channel. The await helper pumps the main looper and returns the single item or
 * rethrows the error, so each step is checked before the next is sent. One module serves every
 * test, so each test depends on the reset in setUp.
 */
package com.draradex.rrgf.service;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.TextView;

import com.draradex.configlib.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.ApiServer;
import org.robolectric.RuntimeEnvironment;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.draradex.rrgf.activity.ConfigActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.rxnetaction.wifi.Util;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.ConfigConstant;
import com.draradex.rrgf.net.netty.UdpManager;
import com.draradex.rrgf.service.socketservice.ConfigService;
import com.draradex.rrgf.stubserver.LoggerDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Setting up a data logger's network against the logger stand-in: the AT commands through
 * ConfigService and OfflineApi, and the whole run of the configuring screen. One class, so that one
 * stand-in and one UDP channel serve both.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerSetupTest {

    /**
     * The module's MAC; both the scan reply and the final verification are checked against it.
     */
    private static final String MAC = "ACCF23A1B2C3";
    /** One module for the whole run: ConfigConstant reads its port once. */
    private static LoggerDevice device;

    /**
     * A new ConfigService is made for each test in setUp.
     */
    private ConfigService service;

    @Before
    public void setUp() throws Exception {
        // Started on first use only; later tests reuse the same module and port.
        if (device == null) {
            device = LoggerDevice.start("HF-LPB100", MAC);
        }
        // never the module's real address
        assertEquals(device.port(), ConfigConstant.LOGGER_UDP_PORT);
        assertEquals("127.0.0.1", ConfigConstant.LOGGER_IP);
        // a module fresh from the factory
        device.ssid = "";
        device.key = "";
        device.mode = "AP";
        device.rebooted = false;
        Context ctx = MyApplication.getAppContext();
        onLoopbackNetwork((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE));
        // After the service is created, the loop waits for UdpManager's private channel field to
        // be set, giving up after 5 s without failing the test.
        service = new ConfigService(ctx, "AP_1234567");
        long end = System.currentTimeMillis() + 5000;
        while (ReflectionHelpers.getField(UdpManager.getInstance(), "channel") == null
                && System.currentTimeMillis() < end) {
            idle();
        }
    }

    /** The phone's network, where the verification is broadcast: loopback. */
    private static void onLoopbackNetwork(WifiManager wifi) {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F;
        // A netmask of all ones makes the subnet this single address, so a broadcast address
        // computed from address and mask stays on loopback.
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /**
     * One main-looper pass plus a short sleep, giving network threads time to deliver replies
     * between passes.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /** Runs the main looper until the observable ends; its one item. */
    private static <T> T await(Observable<T> o) throws Exception {
        final List<Object> got = new ArrayList<>();
        // Item and error land in the same list, and whichever arrives first ends the wait; later
        // emissions are ignored.
        o.subscribe(got::add, got::add);
        // Each step gets 20 s before the test fails with a timeout.
        long end = System.currentTimeMillis() + 20000;
        while (got.isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        // An error is rethrown as an AssertionError with the original as its cause, so the test
        // fails on the module's failure.
        if (got.get(0) instanceof Throwable) {
            throw new AssertionError((Throwable) got.get(0));
        }
        // Anything that is not a Throwable is the observable's item.
        @SuppressWarnings("unchecked") T t = (T) got.get(0);
        return t;
    }

    @Test
    public void routerSsidAndKeyGoIntoTheLoggerThenItIsFoundOnTheRouter() throws Exception {
        // Steps follow the configuring order: scan, handshake, version, router SSID and key, mode
        // query, switch to STA, reboot, then verification on the phone's network.
        assertEquals(MAC, await(service.scanLogger()).getMac());
        await(service.sendOk());
        assertEquals("LPB chip", 1, await(service.sendVer()).getResult());
        assertEquals(1, await(service.sendWSSSID("home-router")).getResult());
        assertEquals(1, await(service.sendWSKEY("WPA2PSK", "AES", "pw123456")).getResult());
        // The reset left the module in AP mode, so asking whether it is in STA gives -1 before the
        // switch.
        assertEquals("still AP", -1, await(service.queryWMODEIS("STA")).getResult());
        assertEquals(1, await(service.sendWMODE_STA()).getResult());
        await(service.sendZ());
        // After the reboot, verification finds the module by its MAC on the phone's network.
        assertEquals(1, await(service.verfy(MAC)).getResult());

        // The module's fields show what the commands wrote; the key is held as authentication,
        // encryption and password joined by commas.
        assertEquals("home-router", device.ssid);
        assertEquals("WPA2PSK,AES,pw123456", device.key);
        assertEquals("STA", device.mode);
        assertTrue(device.rebooted);
    }

    @Test
    public void aGarbledScanReplyFailsThatScanAndTheOtherOneFindsTheLogger() throws Exception {
        // One garbled scan reply is not the end: the scan still ends with the module's MAC.
        device.garbledScans = 1;
        assertEquals(MAC, await(service.scanLogger()).getMac());
    }

    /** Plays the phone's Wi-Fi: each network the app adds is joined at once. */
    private static int joinAddedNetworks(WifiManager wifi, int joined) {
        // Networks from index joined onward were added since the last call, and each becomes the
        // current connection in turn.
        List<WifiConfiguration> nets = wifi.getConfiguredNetworks();
        for (int i = joined; i < nets.size(); i++) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            // Configured networks hold the SSID in quotes, while the connection info is given it
            // unquoted.
            shadowOf(info).setSSID(Util.convertToNoQuotedString(nets.get(i).SSID));
            shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
            shadowOf(wifi).setConnectionInfo(info);
            onLoopbackNetwork(wifi);
            // The supplicant-state broadcast with COMPLETED announces the finished join to the
            // app's receivers.
            MyApplication.getAppContext().sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) SupplicantState.COMPLETED));
        }
        // Returns the new count so that the next call skips networks already joined.
        return nets.size();
    }

    /**
     * The app's configuring screen: the logger joins the router, its frames reach the server, and
     * the plant's screen opens.
     */
    @Test
    public void configuringScreenPutsTheLoggerOnTheRouterAndOpensThePlant() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Work on the computation scheduler now runs on the test clock, which moves only when
        // advanced below, one second per loop pass.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        // This class does not extend ServerTest, so it starts its own API server and restarts the
        // router by hand.
        ApiServer server = ApiServer.start();
        try {
            // The plant's screen is opened by route, so ARouter is initialised again for this
            // test's application.
            ServerTest.restartRouter();
            SharedPrefUtil.putString(MyApplication.getAppContext(), SharedPreKey.DEBUG_API, server.apiUrl());
            // Binds serial 01234567 to 7 on the server, the same serial and number the ConfigParam
            // below carries.
            server.devices.bind(7, "01234567");
            ConfigParam param = new ConfigParam("01234567", "", "7", false, "home-router", "aa:bb:cc:dd:ee:ff",
                    "pw123456", "[WPA2-PSK-CCMP][ESS]", "OPEN");
            Intent start = new Intent(MyApplication.getAppContext(), ConfigActivity.class)
                    .putExtra("configParam", param);
            ConfigActivity act = Robolectric.buildActivity(ConfigActivity.class, start).setup().get();
            WifiManager wifi = (WifiManager) MyApplication.getAppContext().getSystemService(Context.WIFI_SERVICE);
            TextView tvProcess = act.findViewById(R.id.tvProcess);
            String done = act.getString(R.string.configlib_configing_6);
            SimpleDateFormat frameTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            int joined = 0;
            long end = System.currentTimeMillis() + 30000;
            // Ends when the progress text equals the final step's string, or fails after 30 s,
            // naming the step it stalled at.
            while (!done.contentEquals(tvProcess.getText())) {
                assertTrue("timed out at: " + tvProcess.getText(), System.currentTimeMillis() < end);
                // Each pass joins whatever networks the app has added since the previous pass.
                joined = joinAddedNetworks(wifi, joined);
                if (device.rebooted) { // on the router, the logger sends its frames
                    // Once the module has rebooted, the server reports a frame time equal to the
                    // test clock's current time, as a logger on the router would.
                    server.devices.logger("01234567").updateDate = frameTime.format(new Date(clock.now()));
                }
                // One test-clock second per pass drives the screen's timed steps.
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                idle();
            }
            // Exactly two networks were added: the logger's own AP, then the router.
            assertEquals("logger's AP, then the router", 2, joined);
            assertEquals("home-router", device.ssid);
            assertEquals("WPA2PSK,AES,pw123456", device.key);
            assertEquals("STA", device.mode);
            assertTrue(device.rebooted);
            // Success ends with StationMainActivity queued on the application.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(StationMainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so later tests get the normal schedulers back and
            // the server's port is released.
            RxJavaHooks.reset();
            server.stop();
        }
    }
}
