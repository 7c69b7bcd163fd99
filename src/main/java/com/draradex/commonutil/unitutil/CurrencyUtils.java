package com.draradex.commonutil.unitutil;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;

/**
 * Money texts: the amount in one size, its symbol and unit in another (sizes in sp).
 */
public class CurrencyUtils {

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal amount, int valueSize, int unitSize) {
        return convertCurrency(context, amount, valueSize, unitSize, new CurrencykConvertOperator());
    }

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal amount, int valueSize, int unitSize,
                                                         CurrencykConvertOperator operator) {
        String[] v = operator.convert(amount);
        SpannableStringBuilder b = new SpannableStringBuilder(operator.symbol());
        b.setSpan(new AbsoluteSizeSpan(unitSize, true), 0, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = b.length();
        b.append(v[0]);
        b.setSpan(new AbsoluteSizeSpan(valueSize, true), start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = b.length();
        b.append(v[1]);
        b.setSpan(new AbsoluteSizeSpan(unitSize, true), start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return b;
    }

    /** As convertCurrency, for an amount given as text; "--" when it is no number. */
    public static CharSequence convertCurrencyWithDefaultValue(Context context, String amount, int valueSize, int unitSize) {
        return convertCurrencyWithDefaultValue(context, amount, valueSize, unitSize, new CurrencykConvertOperator());
    }

    public static CharSequence convertCurrencyWithDefaultValue(Context context, String amount, int valueSize, int unitSize,
                                                               CurrencykConvertOperator operator) {
        BigDecimal v = UnitUtils.parse(amount);
        return v == null ? "--" : convertCurrency(context, v, valueSize, unitSize, operator);
    }
}
