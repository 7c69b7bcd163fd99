package com.draradex.rrgf.activity;

import android.content.Intent;
import android.widget.EditText;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Devices;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Adding a data logger to a plant: the typed serial is bound to the plant on the server. */
public class InputDataLoggerActivityTest extends ServerTest {

    @Test
    public void aTypedSerialIsBoundToThePlant() throws Exception {
        CollectorDetailActivityTest.login(server);
        Intent intent = new Intent(MyApplication.getAppContext(), InputDataLoggerActivity.class)
                .putExtra("plantId", CollectorDetailActivityTest.PLANT);
        InputDataLoggerActivity a = Robolectric.buildActivity(InputDataLoggerActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.etSn)).setText(CollectorDetailActivityTest.GSN);
        a.findViewById(R.id.btn).performClick();
        await(() -> {
            Devices.Logger logger = server.devices.logger(CollectorDetailActivityTest.GSN);
            return logger != null && logger.plantId == CollectorDetailActivityTest.PLANT;
        });
    }
}
