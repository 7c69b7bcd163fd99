package com.draradex.rrgf.util;

import android.content.Context;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Device charts and readings: the period a chart page shows, paging between periods, and values
 * with their units.
 */
public class DeviceChartUtil {

    /** The period's text: the day, the week's first and last day, the month, the year; "" for total. */
    public static String converStartEndDate(Date start, Date end, Type.PlantChartDate dateKey) {
        switch (dateKey) {
            case DAY:
                return format(start, "yyyy-MM-dd");
            case WEEK:
                return format(start, "yyyy-MM-dd") + " ~ " + format(end, "yyyy-MM-dd");
            case MONTH:
                return format(start, "yyyy-MM");
            case YEAR:
                return format(start, "yyyy");
            case TOTAL:
            default:
                return "";
        }
    }

    /** The same moment one period earlier. */
    public static Date rollPrevDate(Date date, Type.PlantChartDate dateKey) {
        return roll(date, dateKey, -1);
    }

    /** The same moment one period later. */
    public static Date rollNextDate(Date date, Type.PlantChartDate dateKey) {
        return roll(date, dateKey, 1);
    }

    /** Whether the next period has begun (the next page is not in the future). */
    public static boolean hasNextDate(Date date, Type.PlantChartDate dateKey) {
        if (dateKey == Type.PlantChartDate.TOTAL) {
            return false;
        }
        return !periodStart(rollNextDate(date, dateKey), dateKey).after(new Date());
    }

    /**
     * A name given per language (ISO code to name): the one of the app's language, else the
     * English one, else any; "" when there is none.
     */
    public static String parseShowNameWithLanEnv(Context context, Map<String, String> showName) {
        if (showName == null || showName.isEmpty()) {
            return "";
        }
        String name = showName.get(AppUtil.getAppLocale().getLanguage());
        if (name == null) {
            name = showName.get("en");
        }
        return name != null ? name : showName.values().iterator().next();
    }

    /** The chart axis unit for the largest value (see UnitUtil.parseUnitFromUnitKey). */
    public static String parseUnit(int unitKey, float maxValue, Context context) {
        return UnitUtil.parseUnitFromUnitKey(maxValue, unitKey, context);
    }

    /** A reading with its unit (two decimals at most); "--" when there is none. */
    public static String parseValue(String value, int unitKey, int valueSize, int unitSize, String unit) {
        return parseValue(NumStrParseUtil.parseFloat(value), unitKey, valueSize, unitSize, unit);
    }

    /** A reading with its unit (two decimals at most) as plain text; "--" when it is not valid. */
    public static String parseValue(NumStrParseUtil.FloatV value, int unitKey, int valueSize, int unitSize, String unit) {
        if (value == null || !value.isValid()) {
            return "--";
        }
        String text = new BigDecimal(String.valueOf(value.value)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        String u = unit != null ? unit : UnitUtil.parseUnitFromUnitKey(0, unitKey, MyApplication.getAppContext());
        return text + u;
    }

    /** The reading named valueKey in the device's JSON data, with its unit; "--" when absent. */
    public static String parseDeviceCurrentValue(String dataJson, String valueKey, int unitKey) {
        String value = null;
        try {
            com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(dataJson);
            value = data == null ? null : data.getString(valueKey);
        } catch (RuntimeException e) {
            ExceptionUtil.handleException(e);
        }
        return parseValue(value, unitKey, 15, 13, null);
    }

    private static Date roll(Date date, Type.PlantChartDate dateKey, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        switch (dateKey) {
            case DAY:
                c.add(Calendar.DAY_OF_MONTH, amount);
                break;
            case WEEK:
                c.add(Calendar.WEEK_OF_YEAR, amount);
                break;
            case MONTH:
                c.add(Calendar.MONTH, amount);
                break;
            case YEAR:
                c.add(Calendar.YEAR, amount);
                break;
            default:
                break;
        }
        return c.getTime();
    }

    private static Date periodStart(Date date, Type.PlantChartDate dateKey) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (dateKey == Type.PlantChartDate.WEEK) {
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        } else if (dateKey == Type.PlantChartDate.MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        } else if (dateKey == Type.PlantChartDate.YEAR) {
            c.set(Calendar.DAY_OF_YEAR, 1);
        }
        return c.getTime();
    }

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, AppUtil.getAppLocale()).format(date);
    }

}
