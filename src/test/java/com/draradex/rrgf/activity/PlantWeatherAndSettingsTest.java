/*
 * Drives the plant screen, StationMainActivity, through Robolectric against ServerTest's server.
 * openPlant builds it for one plant and waits until the plant's name shows, which marks its data
 * as loaded. The weather test fills the plant's weather, follows the weather row to the detail
 * screen and checks its texts. It then switches the temperature unit to Fahrenheit in the common
 * settings and builds the detail screen again from the same intent. The settings test follows the
 * more menu to the plant settings and then to the energy mode screen, checking that the plant id
 * and mode travel along in the extras.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.Plants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The plant screen's weather row and its settings menu, against the stand-in server. */
public class PlantWeatherAndSettingsTest extends ServerTest {

    private StationMainActivity openPlant(final Plants.Plant plant) throws Exception {
        Intent intent = new Intent(MyApplication.getAppContext(), StationMainActivity.class)
                .putExtra("stationId", plant.id);
        final StationMainActivity activity = Robolectric.buildActivity(StationMainActivity.class, intent).setup().get();
        // The name is set only after the server's answer, so later clicks act on a loaded screen.
        await(() -> plant.name.contentEquals(activity.tvName.getText()));
        return activity;
    }

    @Test
    public void theWeatherRowShowsThePlantsWeatherFromTheServer() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        Plants.Plant plant = server.plants.create(a.uid, "Roof");
        plant.weather.put("main", "Rain");
        plant.weather.put("desc", "light rain");
        plant.weather.put("temp", "7.6");
        plant.weather.put("sunrise", "07:50");
        plant.weather.put("sunset", "16:20");
        plant.weatherTime = "2026-12-16 09:30:00";

        StationMainActivity station = openPlant(plant);
        ShadowLooper.idleMainLooper();
        station.findViewById(R.id.lyWeather).performClick();
        // Runs the work posted by the click so the started activity is recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(station).getNextStartedActivity();
        assertEquals(WeatherDetailActivity.class.getName(), next.getComponent().getClassName());

        final Activity weather = Robolectric.buildActivity(WeatherDetailActivity.class, next).setup().get();
        final TextView main = weather.findViewById(R.id.tvMain);
        await(() -> "Rain".contentEquals(main.getText()));
        assertEquals("light rain", ((TextView) weather.findViewById(R.id.tvDesc)).getText().toString());
        // The 7.6 degree reading is shown rounded to "8°C".
        assertEquals("8°C", ((TextView) weather.findViewById(R.id.tvTemp)).getText().toString());
        assertEquals("Sunrise 07:50", ((TextView) weather.findViewById(R.id.tvSunrise)).getText().toString());
        assertEquals("Sunset 16:20", ((TextView) weather.findViewById(R.id.tvSunset)).getText().toString());

        // Common settings: Fahrenheit as the temperature unit; the weather then shows °F, converted.
        Activity common = Robolectric.buildActivity(CommonSetActivity.class).setup().get();
        common.findViewById(R.id.ly_1).performClick();
        Activity unit = Robolectric.buildActivity(TempUnitSetActivity.class, shadowOf(common).getNextStartedActivity()).setup().get();
        ListView units = unit.findViewById(R.id.lv);
        // Row 1 of the unit list is Fahrenheit; the row's view is passed along with its position.
        units.performItemClick(units.getChildAt(1), 1, 1);
        // A second detail screen built from the same intent reads the unit saved a moment ago.
        final TextView temp = Robolectric.buildActivity(WeatherDetailActivity.class, next).setup().get().findViewById(R.id.tvTemp);
        // 7.6°C × 9/5 + 32 = 45.68, shown rounded as "46°F".
        await(() -> "46°F".contentEquals(temp.getText()));
    }

    @Test
    public void theMenusSettingsRowHandsThePlantAndItsModeToTheEnergyModeScreen() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        Plants.Plant plant = server.plants.create(a.uid, "Roof");
        plant.energyType = 2;

        final StationMainActivity station = openPlant(plant);
        // The mode handed to the energy mode screen comes from this field, so the menu waits until
        // it reads 2.
        await(() -> station.energyType == 2);
        ShadowLooper.idleMainLooper();
        station.findViewById(R.id.btnMore).performClick();
        ShadowLooper.idleMainLooper();
        // The menu popup's view is read by reflection from the screen's mStationPop field.
        View pop = ReflectionHelpers.getField(ReflectionHelpers.getField(station, "mStationPop"), "popView");
        pop.findViewById(R.id.btn_station_set).performClick();
        ShadowLooper.idleMainLooper();
        Intent set = shadowOf(station).getNextStartedActivity();
        assertEquals(PlantSetActivity.class.getName(), set.getComponent().getClassName());
        // A default of -1 makes a missing plant id fail the check.
        assertEquals(plant.id, set.getLongExtra("plantId", -1));

        Activity settings = Robolectric.buildActivity(PlantSetActivity.class, set).setup().get();
        settings.findViewById(R.id.lyEnergyMode).performClick();
        ShadowLooper.idleMainLooper();
        Intent mode = shadowOf(settings).getNextStartedActivity();
        assertEquals(PlantSetEnergyModeActivity.class.getName(), mode.getComponent().getClassName());
        assertEquals(plant.id, mode.getLongExtra("plantId", -1));
        assertEquals(2, mode.getIntExtra("mode", 0));
    }
}
