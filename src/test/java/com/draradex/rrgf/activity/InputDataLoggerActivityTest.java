package com.draradex.rrgf.activity;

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
        camera.onScanQRCodeSuccess("SN:" + CollectorDetailActivityTest.GSN);

        InputDataLoggerActivity a = Robolectric.buildActivity(InputDataLoggerActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        assertEquals("SN:" + CollectorDetailActivityTest.GSN, ((EditText) a.findViewById(R.id.etSn)).getText().toString());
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
        a.findViewById(R.id.rbtnsub_2).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup rows = a.getSupportFragmentManager().findFragmentByTag("manuallyInputFragment").getView().findViewById(R.id.lv);
        rows.getChildAt(0).findViewById(R.id.btnAdd).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows.getChildCount());
        assertTrue(rows.getChildAt(1).getWidth() == rows.getWidth() && rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
        ((EditText) rows.getChildAt(0).findViewById(R.id.etSn)).setText(CollectorDetailActivityTest.GSN);
        ((EditText) rows.getChildAt(1).findViewById(R.id.etSn)).setText("401234568");
        a.findViewById(R.id.btnConfirm).performClick();
        await(() -> server.devices.logger("401234568") != null);
        assertEquals(CollectorDetailActivityTest.PLANT, server.devices.logger(CollectorDetailActivityTest.GSN).plantId);
        assertEquals(CollectorDetailActivityTest.PLANT, server.devices.logger("401234568").plantId);
    }
}
