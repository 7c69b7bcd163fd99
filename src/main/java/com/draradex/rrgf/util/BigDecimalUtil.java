package com.draradex.rrgf.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on numbers given as text.
 */
public class BigDecimalUtil {

    /** a / b rounded half-up to scale decimals, e.g. divide("5000", "1000", 2) is 5.00. */
    public static BigDecimal divide(String a, String b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, BigDecimal.ROUND_HALF_UP);
    }
}
