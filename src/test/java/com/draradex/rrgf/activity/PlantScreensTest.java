/*
 * Robolectric tests of two plant screens against ServerTest's server, after setup stores a new
 * account as the local user and creates one plant for it. The energy mode test opens the mode
 * screen with mode 1, taps the second row and checks the plant's energy type on the server and the
 * result handed back. The alarm test stores a local message that points at a server event and
 * follows it from the warnings list to its detail. It then deletes the event from the detail
 * screen's toolbar popup and checks the server, the local message store and the reloaded list.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.EventEndpoints;
import com.draradex.rrgf.stubserver.Plants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The plant screens against the stand-in server, logged in as the owner of one plant. */
public class PlantScreensTest extends ServerTest {

    private Plants.Plant plant;
    private long uid;

    @Before
    public void logInAsOwner() {
        Accounts.Account a = server.accounts.create();
        a.email = "ann@example.org";
        a.password = "pw";
        UserDao.getInStance().createOrUpdate(new UserBean(a.email, a.password, a.uid, a.newToken(), null, a.email,
                null, null, null, "Ann"));
        // Kept for the local message in the alarm test, which must belong to this user to be
        // listed.
        uid = a.uid;
        plant = server.plants.create(a.uid, "Roof");
    }

    @Test
    public void choosingTheOtherEnergyModeSetsItOnTheServerAndHandsItBack() throws Exception {
        Intent intent = new Intent(MyApplication.getAppContext(), PlantSetEnergyModeActivity.class)
                .putExtra("plantId", plant.id).putExtra("mode", 1);
        final Activity activity = Robolectric.buildActivity(PlantSetEnergyModeActivity.class, intent).setup().get();
        ListView lv = (ListView) activity.findViewById(R.id.lvMode);

        // Tapping row 1 is expected to set energy type 2, both on the server and in the result.
        lv.performItemClick(null, 1, 1);
        await(() -> activity.isFinishing());

        assertEquals(2, plant.energyType);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of 0 makes a missing extra fail the check.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("energyType", 0));
    }

    @Test
    public void aPlantsAlarmShowsItsEventAndDeleteRemovesItFromTheListHereAndOnTheServer() throws Exception {
        EventEndpoints.Event event = server.events.create(plant.id);
        event.deviceSn = "INV-77";
        event.startTime = "2026-12-01 08:00:00";
        event.endTime = "2026-12-01 09:00:00";
        event.error = "Grid overvoltage";
        event.code = "E017";
        BaseMsgBean msg = new BaseMsgBean();
        msg.setUid(uid);
        msg.setType(2);
        msg.setPlantId(plant.id);
        // The message id links the local alarm to the server event, so the detail screen can load
        // that event.
        msg.setMessageId(event.id);
        msg.setCreateTime("2026-12-01 08:00:00");
        MsgDao.getInStance().add(msg);

        // the plant screen's alarms: a tap on the row opens its detail
        ActivityController<WarningsActivity> warnings = Robolectric.buildActivity(WarningsActivity.class,
                new Intent(MyApplication.getAppContext(), WarningsActivity.class).putExtra("plantId", plant.id)).setup();
        ListView rows = (ListView) warnings.get().findViewById(R.id.lv);
        // The one stored message gives one row.
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        Intent intent = shadowOf(warnings.get()).getNextStartedActivity();
        // The list screen is paused and stopped while the detail covers it, as on a device, so its
        // restart can reload the list.
        warnings.pause().stop();
        final WarningDetailActivity activity = Robolectric.buildActivity(WarningDetailActivity.class, intent).setup().get();
        final TextView tvCode = (TextView) activity.findViewById(R.id.tvWarnCode);
        await(() -> "E017".contentEquals(tvCode.getText()));
        assertEquals("INV-77", ((TextView) activity.findViewById(R.id.tvModel)).getText().toString());
        assertEquals("Grid overvoltage", ((TextView) activity.findViewById(R.id.tvWarnIntro)).getText().toString());

        tapToolbarRight(activity);
        // Lets the popup show before it is fetched from the application's shadow.
        ShadowLooper.idleMainLooper();
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.btn_1).performClick();
        // Deleting is asynchronous; the detail finishes once it is done.
        await(() -> activity.isFinishing());

        assertNull(server.events.byId(event.id));
        assertEquals(0, MsgDao.getInStance().queryCount(Type.MsgType.MSG_WARNING, Type.MsgCheckStatusType.ALL));
        // Running the lifecycle back to resumed makes the list reload; the same rows view must
        // then be empty.
        warnings.restart().start().resume();
        assertEquals(0, rows.getAdapter().getCount());
    }
}
