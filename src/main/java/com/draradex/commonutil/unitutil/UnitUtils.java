package com.draradex.commonutil.unitutil;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.draradex.commonutil.apputil.TextSpanUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Plant values with their units, scaled by 1000 to a readable unit (1500 W is 1.5 kW), the number
 * at one text size and the unit at another. A value is a number or the text of one (as the
 * server sends it); one that holds no number shows "--".
 */
public class UnitUtils {

    private static final String[] POWER = {"W", "kW", "MW", "GW"};
    private static final String[] ENERGY = {"kWh", "MWh", "GWh", "TWh"};
    private static final String[] CAPACITY = {"kWp", "MWp", "GWp", "TWp"};

    /** Power in W. */
    public static SpannableStringBuilder convertPower(Context context, Object watts, int valueSize, int unitSize) {
        return scaled(watts, POWER, valueSize, unitSize);
    }

    /** Energy in kWh. */
    public static SpannableStringBuilder convertEnergy(Context context, Object kwh, int valueSize, int unitSize) {
        return scaled(kwh, ENERGY, valueSize, unitSize);
    }

    /** Capacity in kWp. */
    public static SpannableStringBuilder convertCapacityBaseOnKwp(Context context, Object kwp, int valueSize, int unitSize) {
        return scaled(kwp, CAPACITY, valueSize, unitSize);
    }

    /** Hours, as they are. */
    public static SpannableStringBuilder convertHour(Context context, Object hours, int valueSize, int unitSize) {
        BigDecimal value = toDecimal(hours);
        if (value == null) {
            return new SpannableStringBuilder("--");
        }
        return TextSpanUtils.getValueWithUnit(plain(value), "h", valueSize, unitSize);
    }

    /** The number in value, or null when it holds none. */
    static BigDecimal toDecimal(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        try {
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** value divided by 1000 as often as it stays above 1000 (up to the last unit). */
    static SpannableStringBuilder scaled(Object raw, String[] units, int valueSize, int unitSize) {
        BigDecimal value = toDecimal(raw);
        if (value == null) {
            return new SpannableStringBuilder("--");
        }
        int i = 0;
        BigDecimal thousand = BigDecimal.valueOf(1000);
        while (value.abs().compareTo(thousand) > 0 && i < units.length - 1) {
            value = value.divide(thousand);
            i++;
        }
        return TextSpanUtils.getValueWithUnit(plain(value), units[i], valueSize, unitSize);
    }

    /** Two decimals at most, no trailing zeros, no exponent. */
    static String plain(BigDecimal value) {
        BigDecimal v = value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return v.signum() == 0 ? "0" : v.toPlainString();
    }
}
