package com.draradex.rrgf.util;

import android.content.Context;
import android.text.SpannableString;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.constant.SharedPreKey;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Values with their units, scaled to a readable unit (1000 W is 1 kW): the number at one text
 * size, the unit at another (see SpannableUtil.getValueWithUnit).
 */
public class UnitUtil {

    /** Chart and device unit keys. */
    public static final int UNIT_KEY_NONE = 0;
    public static final int UNIT_KEY_POWER = 1;
    public static final int UNIT_KEY_ENERGY = 2;
    public static final int UNIT_KEY_VOLTAGE = 3;
    public static final int UNIT_KEY_CURRENT = 4;
    public static final int UNIT_KEY_FREQUENCY = 5;
    public static final int UNIT_KEY_PERCENT = 6;
    public static final int UNIT_KEY_TEMPERATURE = 7;
    public static final int UNIT_KEY_MONEY = 8;

    private static final String[] POWER_UNITS = {"W", "kW", "MW", "GW"};
    private static final String[] ENERGY_UNITS = {"kWh", "MWh", "GWh", "TWh"};
    private static final String[] WEIGHT_UNITS = {"kg", "t", "kt", "Mt"};
    private static final String[] MONEY_UNITS = {"", "k", "M", "B"};

    /** Capacity in W. */
    public static SpannableString convertCapacity(double watts, int valueSize, int unitSize) {
        return scaled(watts, POWER_UNITS, valueSize, unitSize);
    }

    /** Energy in kWh. */
    public static SpannableString convertEnergy(double kwh, int valueSize, int unitSize) {
        return scaled(kwh, ENERGY_UNITS, valueSize, unitSize);
    }

    /** Money in the plant's currency. */
    public static SpannableString convertMoney(double money, int valueSize, int unitSize) {
        return scaled(money, MONEY_UNITS, valueSize, unitSize);
    }

    /** Weight in kg. */
    public static SpannableString convertWeight(double kg, int valueSize, int unitSize) {
        return scaled(kg, WEIGHT_UNITS, valueSize, unitSize);
    }

    /** Weight in t. */
    public static SpannableString convertWeightT(double tons, int valueSize, int unitSize) {
        return scaled(tons * 1000, WEIGHT_UNITS, valueSize, unitSize);
    }

    /** Hours, as they are. */
    public static SpannableString convertHour(double hours, int valueSize, int unitSize) {
        return SpannableUtil.getValueWithUnit(twoDecimals(hours), "h", valueSize, unitSize);
    }

    /**
     * The unit of a chart axis whose largest value is max: power and energy step up by 1000 as the
     * chart's values are divided (ChartUtil.parseValueScale); temperature follows the setting.
     */
    public static String parseUnitFromUnitKey(float max, int unitKey, Context context) {
        switch (unitKey) {
            case UNIT_KEY_POWER:
                return POWER_UNITS[step(max, POWER_UNITS.length)];
            case UNIT_KEY_ENERGY:
                return ENERGY_UNITS[step(max, ENERGY_UNITS.length)];
            case UNIT_KEY_VOLTAGE:
                return "V";
            case UNIT_KEY_CURRENT:
                return "A";
            case UNIT_KEY_FREQUENCY:
                return "Hz";
            case UNIT_KEY_PERCENT:
                return "%";
            case UNIT_KEY_TEMPERATURE:
                return SharedPrefUtil.getInt(context, SharedPreKey.TEMP_UNIT, 0) == 1 ? "°F" : "°C";
            case UNIT_KEY_MONEY:
                return MONEY_UNITS[step(max, MONEY_UNITS.length)];
            default:
                return "";
        }
    }

    /** How many times 1000 fits into the value's size (above 1000, 1000^2, ...). */
    private static int step(double value, int units) {
        int i = 0;
        double v = Math.abs(value);
        while (v > 1000 && i < units - 1) {
            v /= 1000;
            i++;
        }
        return i;
    }

    private static SpannableString scaled(double value, String[] units, int valueSize, int unitSize) {
        int i = step(value, units.length);
        double shown = value / Math.pow(1000, i);
        return SpannableUtil.getValueWithUnit(twoDecimals(shown), units[i], valueSize, unitSize);
    }

    private static String twoDecimals(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
