package com.draradex.commonutil.formatutil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Number texts by DecimalFormat pattern, and ratios as percentages (0.256 → "25.6%").
 */
public class FormatUtils {

    /** The number formatted by the pattern; a text that is no number comes back as it is. */
    public static String format(String value, String pattern) {
        try {
            return new DecimalFormat(pattern).format(new BigDecimal(value.trim()));
        } catch (RuntimeException e) {
            return value;
        }
    }

    public static String toPercent(BigDecimal ratio) {
        return ratio == null ? "--" : new DecimalFormat("0.#%").format(ratio);
    }

    public static String toPercent(String ratio) {
        try {
            return toPercent(new BigDecimal(ratio.trim()));
        } catch (RuntimeException e) {
            return "--";
        }
    }

    public static String toPercent(double ratio) {
        return toPercent(BigDecimal.valueOf(ratio));
    }
}
