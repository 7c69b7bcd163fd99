package com.draradex.commonutil.unitutil;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.math.BigDecimal;

/**
 * Money for display: amounts above 1000 in k, above a million in M, above a billion in B; with an
 * operator, followed by its currency code (e.g. "1.5k EUR").
 */
public class CurrencyUtils {

    private static final String[] SCALES = {"", "k", "M", "B"};

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal amount, int valueSize, int unitSize) {
        return convertCurrency(context, amount, valueSize, unitSize, null);
    }

    public static SpannableStringBuilder convertCurrency(Context context, BigDecimal amount, int valueSize, int unitSize,
                                                  CurrencykConvertOperator operator) {
        return convertCurrencyWithDefaultValue(context, amount, valueSize, unitSize, operator);
    }

    /** As convertCurrency, for an amount that may hold no number: "--" then. */
    public static SpannableStringBuilder convertCurrencyWithDefaultValue(Context context, Object amount, int valueSize,
                                                                  int unitSize) {
        return convertCurrencyWithDefaultValue(context, amount, valueSize, unitSize, null);
    }

    public static SpannableStringBuilder convertCurrencyWithDefaultValue(Context context, Object amount, int valueSize,
                                                                  int unitSize, CurrencykConvertOperator operator) {
        String code = operator == null || operator.getCurrency() == null ? "" : operator.getCurrency();
        String[] units = new String[SCALES.length];
        for (int i = 0; i < SCALES.length; i++) {
            String unit = SCALES[i] + (code.isEmpty() ? "" : " " + code);
            units[i] = unit;
        }
        return UnitUtils.scaled(amount, units, valueSize, unitSize);
    }
}
