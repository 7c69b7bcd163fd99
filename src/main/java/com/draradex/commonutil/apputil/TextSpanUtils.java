package com.draradex.commonutil.apputil;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Texts in two sizes (sp).
 */
public class TextSpanUtils {

    /** The first text in the first size, then the second text in the second size. */
    public static SpannableStringBuilder getValueWithUnit(String value, String unit, int valueSize, int unitSize) {
        SpannableStringBuilder b = new SpannableStringBuilder(value == null ? "" : value);
        b.setSpan(new AbsoluteSizeSpan(valueSize, true), 0, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = b.length();
        b.append(unit == null ? "" : unit);
        b.setSpan(new AbsoluteSizeSpan(unitSize, true), start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return b;
    }
}
