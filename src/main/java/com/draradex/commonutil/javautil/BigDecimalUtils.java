package com.draradex.commonutil.javautil;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal numbers from the server's texts; results are rounded half up to the scale asked for.
 */
public class BigDecimalUtils {

    /** The number in text. */
    public static BigDecimal valueOfString(String text) throws NumberFormatIncorrectException {
        if (text == null) {
            throw new NumberFormatIncorrectException("no number");
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new NumberFormatIncorrectException("not a number: " + text);
        }
    }

    public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor, int scale) {
        return dividend.divide(divisor, scale, RoundingMode.HALF_UP);
    }

    /** The number in text times factor, to scale decimals. */
    public static BigDecimal multiply(String text, int factor, int scale) throws NumberFormatIncorrectException {
        return valueOfString(text).multiply(BigDecimal.valueOf(factor)).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * The number in text to at most scale decimals, written plainly without trailing zeros
     * ("0.5000" gives "0.5"); "--" when text holds no number.
     */
    public static String toPlantString(String text, int scale) {
        try {
            BigDecimal value = valueOfString(text).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros();
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (NumberFormatIncorrectException e) {
            return "--";
        }
    }

    /** See toPlantString(String, int). */
    public static String toPlantString(double value, int scale) {
        return toPlantString(String.valueOf(value), scale);
    }
}
