/*
 * Static helpers for chart data: comparators on the Y value, min/max lookup over a point list,
 * choice of a divisor scale from the largest Y value, and builders of X-axis label entries for a
 * day, a week and a month. The scale methods all go through getMaxValue, so an empty or null list
 * yields scale 0. The X-axis builders ignore point lists and take any calendar field they don't
 * set from the current time.
 */
package com.draradex.rrgf.chart;

import com.github.mikephil.charting.components.XEntry;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Chart工具类
 */

public class ChartUtil {


    //<editor-fold desc="比较器">

    /**
     * 根据value大小，比较
     */
    public static class PowerStaticDayBeanValueComparator implements Comparator<ChartModelImpl> {

        @Override
        public int compare(ChartModelImpl lhs, ChartModelImpl rhs) {
            // Each Y value is truncated to int before subtracting, so 2.9 and 2.1 compare as
            // equal, and 3.5 against 1.2 gives 2.
            return (int) lhs.getYValue() - (int) rhs.getYValue();
        }
    }

    /**
     * 返回两者Y值之差的整数部分
     */
    public static class ChartYAxisComparator implements Comparator<ChartModelImpl> {

        @Override
        public int compare(final ChartModelImpl arg0, final ChartModelImpl arg1) {
            // The difference is exact in BigDecimal and is then truncated toward zero, so any gap
            // under 1 counts as equal: 5.7 against 5.2 gives 0.5, which is returned as 0.
            return BigDecimal.valueOf(arg0.getYValue()).subtract(BigDecimal.
                    valueOf(arg1.getYValue())).intValue();
        }
    }

    //</editor-fold>

    //<editor-fold desc="最大值最小值">
    public static int parseValueScale(List<? extends ChartModelImpl> datas) {
        // Picks a thousand-based divisor from the largest Y value: 2500 gives 1000 and 5,000,000
        // gives 1,000,000, while anything at or below 1000, including an empty list, gives 0.
        float max = getMaxValue(datas);
        if (max > 1000 * 1000 * 1000) {
            return 1000 * 1000 * 1000;
        } else if (max > 1000 * 1000) {
            return 1000 * 1000;
        } else if (max > 1000) {
            return 1000;
        } else {
            return 0;
        }
    }

    public static int parseMoneyValueScaleZh(List<? extends ChartModelImpl> datas) {
        // Uses ten-thousand steps: 50,000 gives 10000, 2,000,000 gives 1,000,000 and 300,000,000
        // gives 100,000,000, while 10000 or less gives 0.
        float max = getMaxValue(datas);
        if (max > 1000 * 1000 * 100) {
            return 1000 * 1000 * 100;
        } else if (max > 1000 * 1000) {
            return 1000 * 1000;
        } else if (max > 10000) {
            return 10000;
        } else {
            return 0;
        }
    }

    public static int parseMoneyValueScale(List<? extends ChartModelImpl> datas) {
        float max = getMaxValue(datas);
        // Has only two bands: above 100,000,000 the result is 1,000,000,000, so 300,000,000 gives
        // 1,000,000,000; above 10000 it is 10000, so 5,000,000 gives 10000; otherwise it is 0.
        if (max > 1000 * 1000 * 100) {
            return 1000 * 1000 * 1000;
        } else if (max > 10000) {
            return 10000;
        } else {
            return 0;
        }
    }

    public static float getMinValue(List<? extends ChartModelImpl> chartTestDatas) {
        if (chartTestDatas == null || chartTestDatas.size() == 0) {
            return 0;
        }
        // Points with equal Y values tie, and either of them may be
        // returned.
        ChartModelImpl min = Collections.min(chartTestDatas, new Comparator<ChartModelImpl>() {
            @Override
            public int compare(ChartModelImpl o, ChartModelImpl t1) {
                // Float.compare gives a total order that places NaN above every number and -0.0
                // below 0.0.
                return Float.compare(o.getYValue(), t1.getYValue());
            }
        });
        return min.getYValue();
    }

    public static float getMaxValue(List<? extends ChartModelImpl> chartTestDatas) {
        if (chartTestDatas == null || chartTestDatas.size() == 0) {
            return 0;
        }
        ChartModelImpl max = Collections.max(chartTestDatas, new Comparator<ChartModelImpl>() {
            @Override
            public int compare(ChartModelImpl o, ChartModelImpl t1) {
                return Float.compare(o.getYValue(), t1.getYValue());
            }
        });
        return max.getYValue();
    }
    //</editor-fold>

    //<editor-fold desc="x轴显示">
    public static List<XEntry> createDayXEntrys() {
        List<XEntry> xEntries = new ArrayList<>();
        int step = 3;
        Calendar calendar;
        XEntry xEntry;
        // Steps through hours 0, 3, ..., 21, giving 8 entries; the x value is seconds since
        // midnight, so hour 9 gives 32400.
        for (int hour = 0; hour < 24; hour += step) {
            calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // Minute and second are zeroed, so the "HH:ss" pattern renders hour 6 as 06:00.
            String xStr = DateTimeUtil.getStringFromDate(calendar.getTime(), "HH:ss");
            xEntry = new XEntry(xStr, hour * 3600);
            xEntries.add(xEntry);
        }
        return xEntries;
    }

    public static List<XEntry> createWeekXEntrysInSecUnit(Date date) {
        int af = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        // Walks back one day at a time until it reaches Monday, at most six steps; a date that is
        // already a Monday stays unchanged.
        while (af != Calendar.MONDAY) {
            date = DateTimeUtil.add(date, -1, Calendar.DAY_OF_YEAR);
            af = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);//周一
        }
        List<XEntry> xEntries = new ArrayList<>();
        Calendar calendar;
        String xStr;
        XEntry xEntry;
        for (int i = 0; i < 7; i++) {
            calendar = Calendar.getInstance();
            // Calendar numbers Monday through Saturday as 2 to 7 and Sunday as 1, so i + 2 covers
            // Monday to Saturday and i = 6 maps to Sunday; this calendar only supplies the weekday
            // name.
            calendar.set(Calendar.DAY_OF_WEEK, i != 6 ? i + 2 : Calendar.SUNDAY);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            String weekStr = DateTimeUtil.getStringFromDate(calendar.getTime(), "EE",
                    AppUtil.getAppLocale());
            String dateStr = DateTimeUtil.getStringFromDate(
                    DateTimeUtil.add(date, i, Calendar.DAY_OF_YEAR), "MM/dd");
            // The label has two lines: the month/day of Monday plus i, then the short weekday name
            // in the app locale.
            xStr = dateStr + "\n" + weekStr;
            // x is the middle of day i in seconds; for example, i = 2 gives 2 * 86400 + 43200 =
            // 216000.
            xEntry = new XEntry(xStr, i * 24 * 3600 + 12 * 3600);
            xEntries.add(xEntry);
        }
        return xEntries;
    }

    public static List<XEntry> createWeekXEntrysInDayUnit(Date date) {
        int af = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        while (af != Calendar.MONDAY) {
            date = DateTimeUtil.add(date, -1, Calendar.DAY_OF_YEAR);

            af = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);//周一
        }
        List<XEntry> xEntries = new ArrayList<>();
        Calendar calendar;
        String xStr;
        XEntry xEntry;
        for (int i = 0; i < 7; i++) {
            calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_WEEK, i != 6 ? i + 2 : Calendar.SUNDAY);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            String weekStr = DateTimeUtil.getStringFromDate(calendar.getTime(), "EE",
                    AppUtil.getAppLocale());
            String dateStr = DateTimeUtil.getStringFromDate(
                    DateTimeUtil.add(date, i, Calendar.DAY_OF_YEAR), "MM/dd");
            xStr = dateStr + "\n" + weekStr;
            // Gives the same labels as createWeekXEntrysInSecUnit, but x is the day index 0 to 6
            // rather than seconds.
            xEntry = new XEntry(xStr, i);
            xEntries.add(xEntry);
        }
        return xEntries;
    }

    public static List<XEntry> createMonthXEntrys() {
        List<XEntry> xEntries = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            // Builds twelve entries labelled "01" to "12" with x values 1 to 12, not 0-based.
            xEntries.add(new XEntry(String.format("%02d", i), i));
        }
        return xEntries;
    }

    //月内每天一项，每隔3天显示一次日期
    public static List<XEntry> createMonthXEntrysInSpace(Date date) {
        List<XEntry> xEntries = new ArrayList<>();
        Calendar calendar;
        XEntry xEntry;


        int space = 3;
        // Builds one entry per day of date's month; x is the 0-based index i, while the calendar
        // is set to day i + 1.
        int dayInMonth = DateTimeUtil.getDayInMonth(date);
        int day = 0;
        while (day < dayInMonth) {
            calendar = Calendar.getInstance();
            // Only the month is copied from date; the year and other fields come from the current
            // time.
            calendar.set(Calendar.MONTH, DateTimeUtil.getFieldFromDate(date, Calendar.MONTH));
            int i = day;
            day++;
            calendar.set(Calendar.DATE, day);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if (i == 0) {
                String dayStr = DateTimeUtil.getStringFromDate(calendar.getTime(),
                        "dd", AppUtil.getAppLocale());

                xEntry = new XEntry(dayStr, i);

                xEntries.add(xEntry);
            } else {
                // Every third index gets a day label and the rest get an empty one; in a 31-day
                // month, indices 0, 3, ..., 30 show days 01, 04, ..., 31, which is 11 labels.
                if (i % space == 0) {
                    String dayStr = DateTimeUtil.getStringFromDate(calendar.getTime(),
                            "dd",
                            AppUtil.getAppLocale());
                    xEntry = new XEntry(dayStr, i);

                    xEntries.add(xEntry);
                } else {

                    xEntry = new XEntry("", i);

                    xEntries.add(xEntry);
                }
            }
        }
        return xEntries;
    }

    public static int getSpacePercent(int simpleType) {
        // Types 1, 2 and 3 give 90, 80 and 70, while 0 and any other value fall to the shared
        // default of 50.
        switch (simpleType) {
            case 0:
            default:
                return 50;
            case 1:
                return 90;
            case 2:
                return 80;
            case 3:
                return 70;
        }
    }
    //</editor-fold>

}
