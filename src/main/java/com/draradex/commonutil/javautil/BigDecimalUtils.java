package com.draradex.commonutil.javautil;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;

import java.math.BigDecimal;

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
}
