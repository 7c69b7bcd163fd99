/*
 * Follows a plant's deletion from its main screen. The owner opens the More menu and taps delete,
 * and the screen must finish once the server has removed the plant and its bound logger. The
 * menu's popup view is reached by reflection, and every touchable view in it must have a click
 * listener. A shared-preference flag must also be set to record that plants changed.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.view.View;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.Plants;
import com.draradex.commonutil.apputil.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The owner deletes a plant from the plant screen's menu. */
public class DeletePlantTest extends ServerTest {

    @Test
    public void theOwnerDeletesThePlantWithItsLoggerAndTheScreenCloses() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        final Plants.Plant plant = server.plants.create(a.uid, "Roof");
        server.devices.bind(plant.id, CollectorDetailActivityTest.GSN);

        // as the home tab's plant list opens it
        Intent intent = new Intent(MyApplication.getAppContext(), StationMainActivity.class)
                .putExtra("stationId", plant.id).putExtra("latitude", 0f).putExtra("longtitude", 0f);
        // Built with the extras the home tab's list uses; the plant's name appearing shows its
        // data has loaded.
        final StationMainActivity station = Robolectric.buildActivity(StationMainActivity.class, intent).setup().get();
        await(() -> "Roof".contentEquals(station.tvName.getText()));
        // Queued main-looper work runs before the menu button is clicked.
        ShadowLooper.idleMainLooper();
        station.findViewById(R.id.btnMore).performClick();
        ShadowLooper.idleMainLooper();
        // The popup view is a private field of the private mStationPop field, so both are read by
        // reflection.
        View pop = ReflectionHelpers.getField(ReflectionHelpers.getField(station, "mStationPop"), "popView");
        assertEquals(View.VISIBLE, pop.findViewById(R.id.lyDel).getVisibility());
        for (View action : pop.getTouchables()) {
            assertTrue(action.hasOnClickListeners()); // the menu shows no button that does nothing
        }
        pop.findViewById(R.id.btn_station_del).performClick();

        // The screen finishing marks the arrival of the delete answer.
        await(station::isFinishing);
        assertNull(server.plants.byId(plant.id));
        // Deleting the plant also removes the logger bound to it.
        assertNull(server.devices.logger(CollectorDetailActivityTest.GSN));
        // The read defaults to false, so true shows the screen set the flag.
        assertTrue(SharedPrefUtil.getBoolean(MyApplication.getAppContext(), SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, false));
        // Remaining main-looper tasks run so the finishing screen's work completes within the
        // test.
        ShadowLooper.idleMainLooper();
    }
}
