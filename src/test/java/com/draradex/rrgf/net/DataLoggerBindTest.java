package com.draradex.rrgf.net;

import com.draradex.rrgf.activity.CollectorDetailActivityTest;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.LoggerServiceImpl;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.stubserver.Accounts;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;

/** Adding a data logger to a plant, as InputDataLoggerActivity does it: check the serial, bind it. */
public class DataLoggerBindTest extends ServerTest {

    private String run(Observable<BaseResponseBean> o) throws Exception {
        final List<String> calls = new ArrayList<>();
        o.subscribe(new CommonSubscriber<BaseResponseBean>((android.app.Activity) null) {
            @Override
            protected void onRightReturn(BaseResponseBean b) {
                calls.add("ok");
            }

            @Override
            protected void onErrorReturn(int code) {
                calls.add("error " + code);
            }

            @Override
            protected void onFinish() {
                calls.add("finish");
            }
        });
        await(() -> calls.contains("finish"));
        return calls.get(0);
    }

    @Test
    public void aNewSerialIsBoundToThePlantAndThenNoLongerFree() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        assertEquals("ok", run(new LoggerServiceImpl(null).checkDatalogger("401234567")));
        assertEquals("ok", run(new PlantServiceImpl(null).bindPlantDevice(7, "401234567", a.uid)));
        assertEquals(7, server.devices.logger("401234567").plantId);

        assertEquals("error -1", run(new LoggerServiceImpl(null).checkDatalogger("401234567")));
        assertEquals("error -1", run(new PlantServiceImpl(null).bindPlantDevice(8, "401234567", a.uid)));
    }
}
