package com.draradex.commonutil.apputil;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts whose parts have their own sizes.
 */
public class TextSpanUtils {

    /** value at valueSize dp followed by unit at unitSize dp. */
    public static SpannableStringBuilder getValueWithUnit(String value, String unit, int valueSize, int unitSize) {
        SpanDescBeanBuilder builder = new SpanDescBeanBuilder();
        builder.append(valueSize, 0, value.length());
        builder.append(unitSize, value.length(), value.length() + unit.length());
        return getTextSizeSpan(value + unit, builder.build());
    }

    /** text with each described range at its size (dp); ranges past the end are cut to it. */
    public static SpannableStringBuilder getTextSizeSpan(String text, List<SpanDescBean> spans) {
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        for (SpanDescBean span : spans) {
            int end = Math.min(span.end, text.length());
            if (span.start < end) {
                s.setSpan(new AbsoluteSizeSpan(span.textSize, true), span.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    /** A text size (dp) over the characters start (inclusive) to end (exclusive). */
    public static class SpanDescBean {
        final int textSize;
        final int start;
        final int end;

        SpanDescBean(int textSize, int start, int end) {
            this.textSize = textSize;
            this.start = start;
            this.end = end;
        }
    }

    /** Collects the sized ranges of a text. */
    public static class SpanDescBeanBuilder {
        private final List<SpanDescBean> spans = new ArrayList<>();

        public SpanDescBeanBuilder append(int textSize, int start, int end) {
            spans.add(new SpanDescBean(textSize, start, end));
            return this;
        }

        public List<SpanDescBean> build() {
            return spans;
        }
    }
}
