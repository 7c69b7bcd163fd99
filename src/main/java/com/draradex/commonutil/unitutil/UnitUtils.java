package com.draradex.commonutil.unitutil;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Power, energy, capacity and hour texts: the value scaled to a fitting unit (two decimals) in one
 * text size, the unit in another (sizes in sp). A missing or non-numeric value reads "--".
 */
public class UnitUtils {

    private static final String[] POWER = {"W", "kW", "MW", "GW"};
    private static final String[] ENERGY = {"kWh", "MWh", "GWh", "TWh"};
    private static final String[] CAPACITY = {"kWp", "MWp", "GWp"};

    public static SpannableStringBuilder convertPower(Context context, BigDecimal value, int valueSize, int unitSize) {
        return scaled(value, POWER, valueSize, unitSize);
    }

    public static SpannableStringBuilder convertPower(Context context, String value, int valueSize, int unitSize) {
        return scaled(parse(value), POWER, valueSize, unitSize);
    }

    public static SpannableStringBuilder convertPower(Context context, double value, int valueSize, int unitSize) {
        return scaled(BigDecimal.valueOf(value), POWER, valueSize, unitSize);
    }

    public static SpannableStringBuilder convertEnergy(Context context, BigDecimal value, int valueSize, int unitSize) {
        return scaled(value, ENERGY, valueSize, unitSize);
    }

    public static SpannableStringBuilder convertEnergy(Context context, String value, int valueSize, int unitSize) {
        return scaled(parse(value), ENERGY, valueSize, unitSize);
    }

    public static SpannableStringBuilder convertEnergy(Context context, double value, int valueSize, int unitSize) {
        return scaled(BigDecimal.valueOf(value), ENERGY, valueSize, unitSize);
    }

    public static SpannableStringBuilder convertCapacityBaseOnKwp(Context context, String value, int valueSize, int unitSize) {
        return scaled(parse(value), CAPACITY, valueSize, unitSize);
    }

    public static SpannableStringBuilder convertCapacityBaseOnKwp(Context context, double value, int valueSize, int unitSize) {
        return scaled(BigDecimal.valueOf(value), CAPACITY, valueSize, unitSize);
    }

    /** Hours ("h"), not scaled. */
    public static SpannableStringBuilder convertHour(Context context, String value, int valueSize, int unitSize) {
        BigDecimal v = parse(value);
        return span(v == null ? "--" : v.setScale(2, RoundingMode.HALF_UP).toPlainString(), "h", valueSize, unitSize);
    }

    public static SpannableStringBuilder convertHour(Context context, double value, int valueSize, int unitSize) {
        return convertHour(context, String.valueOf(value), valueSize, unitSize);
    }

    static BigDecimal parse(String value) {
        try {
            return value == null ? null : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static SpannableStringBuilder scaled(BigDecimal value, String[] units, int valueSize, int unitSize) {
        if (value == null) {
            return span("--", units[0], valueSize, unitSize);
        }
        BigDecimal thousand = BigDecimal.valueOf(1000);
        int i = 0;
        while (i < units.length - 1 && value.abs().compareTo(thousand) >= 0) {
            value = value.divide(thousand);
            i++;
        }
        return span(value.setScale(2, RoundingMode.HALF_UP).toPlainString(), units[i], valueSize, unitSize);
    }

    static SpannableStringBuilder span(String value, String unit, int valueSize, int unitSize) {
        SpannableStringBuilder b = new SpannableStringBuilder(value);
        b.setSpan(new AbsoluteSizeSpan(valueSize, true), 0, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = b.length();
        b.append(unit);
        b.setSpan(new AbsoluteSizeSpan(unitSize, true), start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return b;
    }
}
