/*
 * Checks that choosing a logger in a plant's logger list starts the router screen with that
 * logger's serial and canSmartlink set to true. Before the list opens, a user is logged in and the
 * logger is bound to the plant with a firmware string. The started activity is read from the
 * application's shadow, not from the list activity's.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.widget.ListView;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.net.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Setting up a plant's logger: the chosen logger goes on, by its route, to the router screen. */
public class DataLoggersToConfigActivityTest extends ServerTest {

    @Test
    public void aChosenLoggerOpensTheRouterScreenWithItsSerial() throws Exception {
        restartRouter();
        CollectorDetailActivityTest.login(server);
        server.devices.bind(CollectorDetailActivityTest.PLANT, CollectorDetailActivityTest.GSN);
        // The firmware is set on the server's logger record before the list loads it; canSmartlink
        // is expected to be true for this logger.
        server.devices.logger(CollectorDetailActivityTest.GSN).firmware = "LSW3_15_FFFF";

        Intent intent = new Intent(MyApplication.getAppContext(), DataLoggersToConfigActivity.class)
                .putExtra("plantId", CollectorDetailActivityTest.PLANT);
        DataLoggersToConfigActivity a = Robolectric.buildActivity(DataLoggersToConfigActivity.class, intent).setup().get();
        ListView lv = a.lv.getRefreshableView();
        // Logger rows exist only once the count passes the header and footer views.
        await(() -> lv.getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
        // Position 1 follows the header view at 0, so this clicks the first logger.
        lv.performItemClick(null, 1, 0);

        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfigInputParamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CollectorDetailActivityTest.GSN, next.getStringExtra("loggerSn"));
        assertEquals(true, next.getBooleanExtra("canSmartlink", false));
    }
}
