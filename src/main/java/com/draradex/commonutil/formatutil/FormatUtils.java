package com.draradex.commonutil.formatutil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number texts for display.
 */
public class FormatUtils {

    /** The number in text in a DecimalFormat pattern ("0.##", "0%"); "--" when it holds none. */
    public static String format(String number, String pattern) {
        try {
            return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US))
                    .format(new BigDecimal(number.trim()));
        } catch (RuntimeException e) {
            return "--";
        }
    }

    /** A fraction as a percentage with up to two decimals: 0.875 gives "87.5%". */
    public static String toPercent(BigDecimal fraction) {
        return fraction == null ? "--" : format(fraction.toPlainString(), "0.##%");
    }

    /** A fraction in text as a percentage; "--" when it holds no number. */
    public static String toPercent(String fraction) {
        return fraction == null ? "--" : format(fraction, "0.##%");
    }

    public static String toPercent(double fraction) {
        return format(String.valueOf(fraction), "0.##%");
    }
}
