package com.draradex.rrgf.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for the money and energy values typed in or shown; results are rounded
 * half up to the scale asked for.
 */
public class BigDecimalUtil {

    public static BigDecimal divide(String dividend, String divisor, int scale) {
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP);
    }

    public static float divide(float dividend, float divisor, int scale) {
        return divide(String.valueOf(dividend), String.valueOf(divisor), scale).floatValue();
    }

    public static BigDecimal multiply(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b));
    }

    public static float multiply(float a, float b) {
        return multiply(String.valueOf(a), String.valueOf(b)).floatValue();
    }

    public static float minus(float a, float b) {
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).floatValue();
    }

    public static BigDecimal minus(String a, String b, int scale) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP);
    }

    /** value rounded half up to scale decimals. */
    public static float keepDecimal(float value, int scale) {
        return getValueWithScale(new BigDecimal(String.valueOf(value)), scale).floatValue();
    }

    /** value rounded half up to scale decimals. */
    public static BigDecimal getValueWithScale(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP);
    }

    /** value rounded half up to scale decimals, written without an exponent (e.g. "0.001"). */
    public static String getNoScientificValueWithScale(double value, int scale) {
        return getValueWithScale(value, scale).toPlainString();
    }

    /** value rounded half up to scale decimals, written without an exponent. */
    public static String getNoScientificValueWithScale(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** value rounded half up to scale decimals. */
    public static BigDecimal getValueWithScale(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.HALF_UP);
    }

    /** value rounded half up to scale decimals, written without an exponent. */
    public static String getNoScientificValueWithScale(BigDecimal value, int scale) {
        return getValueWithScale(value, scale).toPlainString();
    }

    /** How many digits follow the decimal point of the typed number (its scale: "1.230" has 3). */
    public static int getNumberDecimalDigits(BigDecimal number) {
        return number == null ? 0 : Math.max(0, number.scale());
    }

    /** How many digits follow the decimal point in the typed number ("1.230" has 3). */
    public static int getNumberDecimalDigits(String number) {
        if (number == null) {
            return 0;
        }
        int dot = number.indexOf('.');
        return dot < 0 ? 0 : number.length() - dot - 1;
    }
}
