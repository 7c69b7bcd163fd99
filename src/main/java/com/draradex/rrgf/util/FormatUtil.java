package com.draradex.rrgf.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formats for display.
 */
public class FormatUtil {

    /** value in a DecimalFormat pattern such as "#0.##" (a dot as decimal point). */
    public static String format(double value, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** A fraction as a percentage with up to two decimals: 0.0525 gives "5.25%". */
    public static String convertFloatToPercentStr(double fraction) {
        return format(fraction * 100, "#0.##") + "%";
    }

    /** A fraction as a percentage with two decimals: 0.1 gives "10.00%". */
    public static String convertFloatToPercentStr2(double fraction) {
        return format(fraction * 100, "#0.00") + "%";
    }
}
