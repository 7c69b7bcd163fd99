/*
 * Covers three ways a logger serial reaches the server: a code read on the scan screen, two
 * serials typed on the manual tab of the device-add screen, and a serial typed while replacing a
 * device's logger. Each test logs in first and checks the server's logger or inverter records, not
 * only the screens. Screens are chained by building each one from the intent the previous one
 * started.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Devices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding data loggers to a plant: the scanned or typed serials are bound to the plant on the server. */
public class InputDataLoggerActivityTest extends ServerTest {

    @Test
    public void aScannedSerialIsBoundToThePlant() throws Exception {
        CollectorDetailActivityTest.login(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScanDataLoggerActivity.startFrom(host, CollectorDetailActivityTest.PLANT);
        Activity scan = Robolectric.buildActivity(ScanDataLoggerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The camera (a device: none here) reads the logger's barcode.
        QRCodeView.Delegate camera = ReflectionHelpers.getField(scan.findViewById(R.id.zbarview), "mDelegate");
        // The scanned text keeps its SN: prefix, and the serial field shows it unchanged.
        camera.onScanQRCodeSuccess("SN:" + CollectorDetailActivityTest.GSN);

        InputDataLoggerActivity a = Robolectric.buildActivity(InputDataLoggerActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        assertEquals("SN:" + CollectorDetailActivityTest.GSN, ((EditText) a.findViewById(R.id.etSn)).getText().toString());
        // The add button sends the serial; the wait ends once the server's logger is bound to the
        // plant.
        a.findViewById(R.id.btn).performClick();
        await(() -> {
            Devices.Logger logger = server.devices.logger(CollectorDetailActivityTest.GSN);
            return logger != null && logger.plantId == CollectorDetailActivityTest.PLANT;
        });
    }

    @Test
    public void twoSerialsTypedOnTheManualTabAreBoundAndTheirRowsStack() throws Exception {
        CollectorDetailActivityTest.login(server);
        Intent intent = new Intent(MyApplication.getAppContext(), DeviceAddActivity_.class)
                .putExtra("type", DeviceAddActivity.Type.ADD).putExtra("stationId", CollectorDetailActivityTest.PLANT);
        DeviceAddActivity a = Robolectric.buildActivity(DeviceAddActivity_.class, intent).setup().get();
        // The second radio button switches to the manual-input fragment, found below by its tag.
        a.findViewById(R.id.rbtnsub_2).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup rows = a.getSupportFragmentManager().findFragmentByTag("manuallyInputFragment").getView().findViewById(R.id.lv);
        // The first row's add button appends a second row.
        rows.getChildAt(0).findViewById(R.id.btnAdd).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows.getChildCount());
        // The new row spans the list's width and starts below the first row.
        assertTrue(rows.getChildAt(1).getWidth() == rows.getWidth() && rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
        ((EditText) rows.getChildAt(0).findViewById(R.id.etSn)).setText(CollectorDetailActivityTest.GSN);
        ((EditText) rows.getChildAt(1).findViewById(R.id.etSn)).setText("401234568");
        a.findViewById(R.id.btnConfirm).performClick();
        // the app has the answer: no request is left to outlive the server
        await(() -> a.addedDeviceCount == 2);
        assertEquals(CollectorDetailActivityTest.PLANT, server.devices.logger(CollectorDetailActivityTest.GSN).plantId);
        assertEquals(CollectorDetailActivityTest.PLANT, server.devices.logger("401234568").plantId);
    }

    @Test
    public void aReplacingSerialThatStartsWithZeroJoinsTheInverterWhoseDetailThenOpens() throws Exception {
        CollectorDetailActivityTest.login(server);
        server.devices.bind(CollectorDetailActivityTest.PLANT, CollectorDetailActivityTest.GSN);
        Devices.Inverter inverter = server.devices.addInverter(CollectorDetailActivityTest.GSN, "INV-1");
        Intent intent = new Intent(MyApplication.getAppContext(), DeviceAddActivity_.class)
                .putExtra("type", DeviceAddActivity.Type.REPLACE).putExtra("stationId", CollectorDetailActivityTest.PLANT)
                .putExtra("deviceId", String.valueOf(inverter.id));
        // Camera permission is granted on the application before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DeviceAddActivity a = Robolectric.buildActivity(DeviceAddActivity_.class, intent).setup().get();
        a.findViewById(R.id.rbtnsub_2).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup rows = a.getSupportFragmentManager().findFragmentByTag("manuallyInputFragment").getView().findViewById(R.id.lv);
        ((EditText) rows.getChildAt(0).findViewById(R.id.etSn)).setText("0401234569");
        // The typed serial starts with 0; the replace request must move the inverter onto this
        // serial.
        a.findViewById(R.id.btnConfirm).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The inverter's gsn now holds the typed serial, leading zero included.
        assertEquals("0401234569", inverter.gsn);

        Activity done = Robolectric.buildActivity(ReplaceCollectorSuccessActivity_.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The success screen's button opens the inverter's detail, with the device id as a String
        // and the plant id as a long.
        done.findViewById(R.id.btnIKnow).performClick();
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(String.valueOf(inverter.id), detail.getStringExtra("deviceId"));
        assertEquals(CollectorDetailActivityTest.PLANT, detail.getLongExtra("plantId", -1));
    }
}
