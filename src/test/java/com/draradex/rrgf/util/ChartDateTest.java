/*
 * Checks the chart-period helpers in DeviceChartUtil: whether a period may page forward, how a
 * date moves by one period across month and year ends, and what caption text each period type
 * gets. Each test builds its own dates; the paging test depends on the current clock, the other
 * two on fixed calendar days.
 */
package com.draradex.rrgf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draradex.rrgf.constant.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** Paging the device chart between periods, and the period's caption. */
@RunWith(RobolectricTestRunner.class)
public class ChartDateTest {

    @Test
    public void pagingStopsAtThePresentPeriod() {
        // A period that holds the present moment is the latest one, so forward paging is expected
        // to be refused for DAY, MONTH and TOTAL alike.
        Date now = new Date();
        assertFalse(DeviceChartUtil.hasNextDate(now, Type.PlantChartDate.DAY));
        assertFalse(DeviceChartUtil.hasNextDate(now, Type.PlantChartDate.MONTH));
        assertFalse(DeviceChartUtil.hasNextDate(now, Type.PlantChartDate.TOTAL));

        // Stepping back one period first leaves a later period to page to, so hasNextDate must now
        // answer true; the DAY case does the same with one day back.
        Date lastMonth = DeviceChartUtil.rollPrevDate(now, Type.PlantChartDate.MONTH);
        assertTrue(DeviceChartUtil.hasNextDate(lastMonth, Type.PlantChartDate.MONTH));
        assertTrue(DeviceChartUtil.hasNextDate(DeviceChartUtil.rollPrevDate(now, Type.PlantChartDate.DAY),
                Type.PlantChartDate.DAY));
    }

    @Test
    public void periodsRollAcrossMonthAndYearEnds() {
        // 31 January 2024 moved forward a month lands on 29 February, the last day of February in
        // the leap year 2024, because February has no 31st.
        Date jan31 = new GregorianCalendar(2024, Calendar.JANUARY, 31).getTime();
        Calendar c = Calendar.getInstance();
        c.setTime(DeviceChartUtil.rollNextDate(jan31, Type.PlantChartDate.MONTH));
        assertEquals(Calendar.FEBRUARY, c.get(Calendar.MONTH));
        assertEquals(29, c.get(Calendar.DAY_OF_MONTH));

        // 31 December 2023 plus one day must carry into the next year as well as the next month.
        Date dec31 = new GregorianCalendar(2023, Calendar.DECEMBER, 31).getTime();
        c.setTime(DeviceChartUtil.rollNextDate(dec31, Type.PlantChartDate.DAY));
        assertEquals(2024, c.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, c.get(Calendar.MONTH));
    }

    @Test
    public void captionFollowsThePeriod() {
        Date start = new GregorianCalendar(2024, Calendar.MARCH, 4).getTime();
        Date end = new GregorianCalendar(2024, Calendar.MARCH, 10).getTime();
        // DAY shows only the start day, WEEK joins start and end with " ~ ", YEAR keeps just the
        // year, and TOTAL gets an empty caption.
        assertEquals("2024-03-04", DeviceChartUtil.converStartEndDate(start, end, Type.PlantChartDate.DAY));
        assertEquals("2024-03-04 ~ 2024-03-10", DeviceChartUtil.converStartEndDate(start, end, Type.PlantChartDate.WEEK));
        assertEquals("2024", DeviceChartUtil.converStartEndDate(start, end, Type.PlantChartDate.YEAR));
        assertEquals("", DeviceChartUtil.converStartEndDate(start, end, Type.PlantChartDate.TOTAL));
    }
}
