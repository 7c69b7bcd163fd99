package com.draradex.rrgf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.Devices;
import com.draradex.rrgf.view.GprsCollectorDetailView;
import com.draradex.rrgf.view.WifiCollectorDetailView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CollectorDetailActivityTest extends ServerTest {

    static final long PLANT = 7;
    static final String GSN = "401234567";

    /** Logs an account in, as the login screen leaves it. */
    public static Accounts.Account login(com.draradex.rrgf.stubserver.ApiServer server) {
        Accounts.Account a = server.accounts.create();
        // Saves the user with a fresh token from newToken, in the same form the login screen
        // leaves it.
        UserDao.getInStance().createOrUpdate(new UserBean("ann@example.org", "pw", a.uid, a.newToken(),
                null, "ann@example.org", null, null, null, "Ann"));
        return a;
    }

    @Test
    public void showsTheLoggerTheServerHoldsInItsTypesViewAndTheOwnerDeletesIt() throws Exception {
        login(server);
        // The logger has to be bound before the screen opens, or the server has nothing to return
        // for the serial.
        server.devices.bind(PLANT, GSN);
        Devices.Logger logger = server.devices.logger(GSN);
        logger.name = "Roof logger";
        logger.status = 1;

        // ownerType 1 gives the owner's menu with delete; plantId is passed as a long.
        Intent intent = new Intent(MyApplication.getAppContext(), CollectorDetailActivity.class)
                .putExtra("gsn", GSN).putExtra("plantId", PLANT).putExtra("ownerType", 1);
        ActivityController<CollectorDetailActivity> c = Robolectric.buildActivity(CollectorDetailActivity.class, intent).setup();
        final CollectorDetailActivity activity = c.get();
        final TextView tvName = activity.findViewById(R.id.tvName);
        // The name arrives from the network, so the test waits for it.
        await(() -> "Roof logger".equals(tvName.getText().toString()));
        assertEquals(GSN, ((TextView) activity.findViewById(R.id.tvSn)).getText().toString());
        // a Wi-Fi logger (the stand-in's default type) of the current model shows the Wi-Fi view
        final FrameLayout content = activity.findViewById(R.id.lyContent);
        // The content frame gets its single child only after the logger's type is known.
        await(() -> content.getChildCount() == 1);
        assertTrue(content.getChildAt(0) instanceof WifiCollectorDetailView);

        // the owner's "more" menu: delete, then confirm
        activity.findViewById(R.id.btnMore).performClick();
        // The popup's view is reached through the private fields collectorPop and popView, so
        // renaming either field breaks this test.
        Field f = CollectorDetailActivity.class.getDeclaredField("collectorPop");
        f.setAccessible(true);
        Field pv = AbsPop.class.getDeclaredField("popView");
        pv.setAccessible(true);
        View popView = (View) pv.get(f.get(activity));
        // Lets the popup finish showing before its delete button is tapped.
        ShadowLooper.idleMainLooper();
        popView.findViewById(R.id.btn_2).performClick();
        // The confirm dialog's positive button carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        await(activity::isFinishing);
        // A null lookup shows the server dropped the logger.
        assertNull(server.devices.logger(GSN));

        // a GPRS logger shows the GPRS view
        server.devices.bind(PLANT, "401234568");
        // loggerType 1 selects the GPRS view, where the default selects the Wi-Fi view.
        server.devices.logger("401234568").loggerType = 1;
        // Copies the first intent's extras and replaces only the serial.
        final FrameLayout gprs = Robolectric.buildActivity(CollectorDetailActivity.class, new Intent(intent)
                .putExtra("gsn", "401234568")).setup().get().findViewById(R.id.lyContent);
        await(() -> gprs.getChildCount() == 1);
        assertTrue(gprs.getChildAt(0) instanceof GprsCollectorDetailView);
    }
}
