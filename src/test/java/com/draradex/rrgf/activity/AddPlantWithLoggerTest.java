package com.draradex.rrgf.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.draradex.rrgf.R;
import com.draradex.rrgf.ShadowDeviceLocationManager;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.Plants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Adding a plant from the home tab: the logger's typed serial, the plant's place (the GPS fix) and figures, its name. */
@Config(shadows = ShadowDeviceLocationManager.class)
public class AddPlantWithLoggerTest extends ServerTest {

    @Test
    public void aNewPlantIsCreatedWithTheTypedLoggerBoundAndOpened() throws Exception {
        // Stores a logged-in user locally, so the app's requests carry this account's uid and
        // token.
        Accounts.Account acc = CollectorDetailActivityTest.login(server);
        // The home tab's add button opens the build tip first (StationFragment.addStation).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted up front, so permission checks on the later screens pass without a prompt.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The started intent is recorded on the host's shadow and taken from there to build the
        // tip screen.
        PlantBuildTipActivity.startFrom(host);
        Activity tip = Robolectric.buildActivity(PlantBuildTipActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        tip.findViewById(R.id.btnStart).performClick();
        Activity scan = Robolectric.buildActivity(ScanDataLoggerActivity.class,
                shadowOf(tip).getNextStartedActivity()).setup().get();
        scan.findViewById(R.id.btnInput).performClick();

        final InputDataLoggerActivity input = Robolectric.buildActivity(InputDataLoggerActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.etSn)).setText(CollectorDetailActivityTest.GSN);
        // Lets work posted while the serial was typed run before the button is tapped.
        ShadowLooper.idleMainLooper();
        input.findViewById(R.id.btn).performClick();
        // peek leaves the intent in place, so getNextStartedActivity below can still take it.
        await(() -> shadowOf(input).peekNextStartedActivity() != null);

        final PlantLocParamActivity form = Robolectric.buildActivity(PlantLocParamActivity.class,
                shadowOf(input).getNextStartedActivity()).setup().get();
        // Must come after the form is set up: giveFix waits until the form has asked for GPS, then
        // delivers the fix at 47.5, 8.75.
        ShadowDeviceLocationManager.giveFix(47.5, 8.75);
        ShadowLooper.idleMainLooper();
        ((EditText) form.findViewById(R.id.etAddr)).setText("Lake Road 3");
        ((EditText) form.findViewById(R.id.etCapacity)).setText("5");
        ((EditText) form.findViewById(R.id.etNetPrice)).setText("0.45");
        // Submits the form the same way the toolbar's right button does.
        form.onRightClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);

        final StationIntroActivity intro = Robolectric.buildActivity(StationIntroActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ((EditText) intro.findViewById(R.id.et_1)).setText("Lake House");
        tapToolbarRight(intro);
        await(() -> shadowOf(intro).peekNextStartedActivity() != null);
        // Lets the remaining main-looper work finish before the server is read.
        ShadowLooper.idleMainLooper();

        List<Plants.Plant> plants = server.plants.ofOwner(acc.uid);
        // Exactly one plant shows that the flow created the plant only once.
        assertEquals(1, plants.size());
        Plants.Plant p = plants.get(0);
        assertEquals("Lake House", p.name);
        assertEquals("Lake Road 3", p.profile.get("addr"));
        // Coordinates are floats, so they are compared with a tolerance of 0.0001.
        assertEquals(47.5f, p.latitude, 0.0001f);
        assertEquals(8.75f, p.longitude, 0.0001f);
        assertEquals("0.45", p.profile.get("price_net"));
        // The typed serial must now point at the new plant.
        assertEquals(p.id, server.devices.logger(CollectorDetailActivityTest.GSN).plantId);
        Intent main = shadowOf(intro).getNextStartedActivity();
        assertEquals(StationMainActivity.class.getName(), main.getComponent().getClassName());
        // The plant id travels as a long extra; the default of -1 would fail the check.
        assertEquals(p.id, main.getLongExtra("stationId", -1));
    }
}
