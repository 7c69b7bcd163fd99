/*
 * Checks the plant chart screen's totals against readings placed on the server's plant. It also
 * checks that the plant screen opens that chart when the accelerometer reports a turn to
 * landscape. Each chart test builds StationChartDetailActivity from an intent holding the plant
 * id, chart item, period, time zone and date. It then awaits the tvCurValue text, since the data
 * arrives asynchronously. Readings are lists of power values keyed by an ISO date string, and each
 * total below is worked out from them.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.Plants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The plant chart screen against the stand-in server, and the plant screen opening it on a turn to landscape. */
public class PlantChartScreenTest extends ServerTest {

    @Test
    public void theDayChartShowsTheEnergyOfTheDaysPowerReadingsAndTheirSelfUse() throws Exception {
        Accounts.Account a = server.accounts.create();
        UserDao.getInStance().createOrUpdate(new UserBean("ann@example.org", "pw", a.uid, a.newToken(), null,
                "ann@example.org", null, null, null, "Ann"));
        Plants.Plant plant = server.plants.create(a.uid, "Roof");
        // Three 5-minute readings of 1, 2 and 3 kW make 0.5 kWh.
        plant.powerByDay.put(LocalDate.now().toString(), Arrays.asList(1f, 2f, 3f));

        // The PRODUCT item with the DAY period totals today's production: (1 + 2 + 3) kW × 5/60 h
        // = 0.5 kWh.
        Intent intent = new Intent(MyApplication.getAppContext(), StationChartDetailActivity.class)
                .putExtra("plantId", plant.id).putExtra("installation", 1)
                .putExtra("plantChartItem", Type.PlantChartItem.PRODUCT)
                .putExtra("plantChartDate", Type.PlantChartDate.DAY)
                .putExtra("plantTimezone", TimeZone.getDefault()).putExtra("date", new Date());
        Activity activity = Robolectric.buildActivity(StationChartDetailActivity.class, intent).setup().get();
        final TextView tvCurValue = (TextView) activity.findViewById(R.id.tvCurValue);

        await(() -> "0.5kWh".equals(tvCurValue.getText().toString()));
        assertEquals(LocalDate.now().toString(), ((TextView) activity.findViewById(R.id.tvDate)).getText().toString());

        // Self-use: what is not fed into the grid, here half of each reading.
        plant.readings.put("powernet0", Collections.singletonMap(LocalDate.now().toString(), Arrays.asList(0.5f, 1f, 1.5f)));
        // A copy of the first intent with only the chart item changed. Fed-in power is 0.5 + 1 +
        // 1.5 = 3 of 6 kW, so self-use is 1 − 3/6 = 50%.
        Activity selfUse = Robolectric.buildActivity(StationChartDetailActivity.class, new Intent(intent)
                .putExtra("plantChartItem", Type.PlantChartItem.SELF_CONSUME_PERCENT)).setup().get();
        final TextView tvSelfUse = (TextView) selfUse.findViewById(R.id.tvCurValue);
        await(() -> "50%".equals(tvSelfUse.getText().toString()));
    }

    @Test
    public void theYearPagesOfTheGridAndBatteryItemsHoldOnlyTheirYear() throws Exception {
        Plants.Plant plant = server.plants.create(CollectorDetailActivityTest.login(server).uid, "Roof");
        // 0.5 kWh fed in and charged today, 1.5 kWh a year ago.
        Map<String, List<Float>> readings = new HashMap<>();
        readings.put(LocalDate.now().toString(), Arrays.asList(1f, 2f, 3f));
        readings.put(LocalDate.now().minusYears(1).toString(), Arrays.asList(6f, 6f, 6f));
        plant.readings.put("powernet0", readings);
        plant.readings.put("battery0", readings);
        // Start of that day a year back in the system zone, used as the chart date for the
        // previous year's page.
        Date yearAgo = Date.from(LocalDate.now().minusYears(1).atStartOfDay(ZoneId.systemDefault()).toInstant());

        for (Type.PlantChartItem item : new Type.PlantChartItem[]{Type.PlantChartItem.IN_GRID, Type.PlantChartItem.CHARGE_BATTERY}) {
            Intent intent = new Intent(MyApplication.getAppContext(), StationChartDetailActivity.class)
                    .putExtra("plantId", plant.id).putExtra("installation", 1)
                    .putExtra("plantChartItem", item).putExtra("plantChartDate", Type.PlantChartDate.YEAR)
                    .putExtra("plantTimezone", TimeZone.getDefault()).putExtra("date", new Date());
            Activity thisYear = Robolectric.buildActivity(StationChartDetailActivity.class, intent).setup().get();
            final TextView tvThisYear = (TextView) thisYear.findViewById(R.id.tvCurValue);
            await(() -> "0.5kWh".equals(tvThisYear.getText().toString()));
            // Only the date extra changes, so this page covers last year and must not include
            // today's readings.
            Activity lastYear = Robolectric.buildActivity(StationChartDetailActivity.class, new Intent(intent)
                    .putExtra("date", yearAgo)).setup().get();
            final TextView tvLastYear = (TextView) lastYear.findViewById(R.id.tvCurValue);
            await(() -> "1.5kWh".equals(tvLastYear.getText().toString()));
        }
    }

    @Test
    public void aTurnToLandscapeOnThePlantScreenOpensThePlantsChart() throws Exception {
        Plants.Plant plant = server.plants.create(CollectorDetailActivityTest.login(server).uid, "Roof");
        // the common settings' screen orientation: landscape
        SharedPrefUtil.putInt(MyApplication.getAppContext(), SharedPreKey.ORIENTATION, 1);
        // An accelerometer is registered with Robolectric's SensorManager so the plant screen has
        // one to listen on.
        SensorManager sensors = (SensorManager) MyApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        Intent intent = new Intent(MyApplication.getAppContext(), StationMainActivity.class).putExtra("stationId", plant.id);
        StationMainActivity activity = Robolectric.buildActivity(StationMainActivity.class, intent).setup().get();
        // The plant name is awaited so the screen has loaded before any sensor event is sent.
        await(() -> "Roof".contentEquals(activity.tvName.getText()));
        // gravity as the accelerometer reads it: the phone upright (a little tilted), then on its side
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{-0.5f, 9.8f, 0}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0, 0}).build());

        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(StationChartDetailActivity.class.getName(), chart.getComponent().getClassName());
        // -1 as the default makes a missing plantId extra fail instead of matching.
        assertEquals(plant.id, chart.getLongExtra("plantId", -1));
    }
}
