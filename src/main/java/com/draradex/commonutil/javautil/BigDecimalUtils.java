package com.draradex.commonutil.javautil;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * BigDecimal helpers for numbers that come as text.
 */
public class BigDecimalUtils {

    /** The number a text holds; a null or non-numeric text is refused. */
    public static BigDecimal valueOfString(String value) throws NumberFormatIncorrectException {
        if (value == null) {
            throw new NumberFormatIncorrectException("null");
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new NumberFormatIncorrectException(value);
        }
    }

    public static BigDecimal divide(BigDecimal a, BigDecimal b, int scale) {
        return a.divide(b, scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal multiply(String value, int times, int scale) throws NumberFormatIncorrectException {
        return valueOfString(value).multiply(BigDecimal.valueOf(times)).setScale(scale, RoundingMode.HALF_UP);
    }

    /** The number with at most this many decimals, without trailing zeros; "--" for no number. */
    public static String toPlantString(String value, int scale) {
        try {
            BigDecimal v = valueOfString(value).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros();
            return v.scale() < 0 ? v.setScale(0).toPlainString() : v.toPlainString();
        } catch (NumberFormatIncorrectException e) {
            return "--";
        }
    }
}
