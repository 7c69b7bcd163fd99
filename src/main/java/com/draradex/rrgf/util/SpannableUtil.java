package com.draradex.rrgf.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Styled texts: a value with its unit in two sizes, a text with a clickable part.
 */
public class SpannableUtil {

    /** value at valueSize dp followed by unit at unitSize dp. */
    public static SpannableString getValueWithUnit(String value, String unit, int valueSize, int unitSize) {
        SpannableString s = new SpannableString(value + unit);
        s.setSpan(new AbsoluteSizeSpan(valueSize, true), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(unitSize, true), value.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** Shows text followed by clickableText in tv; a click on the latter runs onClick. */
    public static void wrapperTvToClickable(Context context, TextView tv, String text, String clickableText,
                                            final Runnable onClick) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(clickableText);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
