/*
 * Opens the device chart for one inverter's readings and checks the day chart. Three readings are
 * stored, one from yesterday and two from today. The screen must show the latest value of today
 * with a W suffix, today's date with a picker icon, and only today's two points. X positions are
 * seconds since midnight, so the 08:05 reading sits at 8 × 3600 + 300 = 29100.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.DeviceChartPageAdapter;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Devices;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The device chart screen against the stand-in server. */
public class DeviceChartActivityTest extends ServerTest {

    @Test
    public void theDayChartShowsTheInvertersReadingsOfToday() throws Exception {
        CollectorDetailActivityTest.login(server);
        // The logger is bound to a plant before the inverter is added under its serial.
        server.devices.bind(7, "401234567");
        Devices.Inverter inverter = server.devices.addInverter("401234567", "INV123");
        String today = LocalDate.now().toString();
        // Yesterday's reading must be left out of today's chart.
        server.devices.addReading(inverter, LocalDate.now().minusDays(1) + " 12:00:00", "{\"1ao\":\"900\"}");
        server.devices.addReading(inverter, today + " 08:00:00", "{\"1ao\":\"1200\"}");
        server.devices.addReading(inverter, today + " 08:05:00", "{\"1ao\":\"1500\"}");

        Intent intent = new Intent(MyApplication.getAppContext(), DeviceChartActivity_.class)
                .putExtra("invert_id", String.valueOf(inverter.id)).putExtra("sensor", 0x0102);
        DeviceChartActivity activity = Robolectric.buildActivity(DeviceChartActivity_.class, intent).setup().get();
        final TextView tvValue = activity.findViewById(R.id.tv_2);

        // The value text is 1500, from the 08:05 reading, followed by the unit W.
        await(() -> "1500W".equals(tvValue.getText().toString()));
        assertEquals("Active power chart", ((TextView) activity.findViewById(R.id.tv_1)).getText().toString());
        TextView date = activity.findViewById(R.id.tv_3);
        assertEquals(today, date.getText().toString());
        // Index 2 of the compound drawables is the right-hand drawable.
        assertNotNull("a day can be picked", date.getCompoundDrawables()[2]);
        PullToRefreshViewPager pager = activity.findViewById(R.id.view_pager);
        List<? extends ChartModelImpl> points =
                ((DeviceChartPageAdapter) pager.getRefreshableView().getAdapter()).getItem(0).getPointerDatas();
        // Two points: the 08:00 and 08:05 readings of today.
        assertEquals(2, points.size());
        assertEquals(8 * 3600 + 300, points.get(1).getXIndex());
        assertEquals(1500f, points.get(1).getYValue(), 0f);
    }
}
