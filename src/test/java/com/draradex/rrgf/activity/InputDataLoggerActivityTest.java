package com.draradex.rrgf.activity;

import android.app.Activity;
import android.widget.EditText;

import com.draradex.rrgf.R;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Devices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Adding a data logger to a plant: the scanned serial, confirmed, is bound to the plant on the server. */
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
}
