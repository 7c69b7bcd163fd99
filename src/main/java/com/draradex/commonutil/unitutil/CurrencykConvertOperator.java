package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.Locale;

/**
 * Turns an amount into a currency text: the symbol of the currency set (the default locale's when
 * none is), and large amounts in thousands ("k") or millions ("M").
 */
public class CurrencykConvertOperator {

    private String currency;

    public void setCurrency(String currencyCode) {
        this.currency = currencyCode;
    }

    public String getCurrency() {
        return currency;
    }

    /** The currency's symbol, or its code when the JDK does not know it. */
    public String symbol() {
        try {
            Currency c = currency == null || currency.isEmpty()
                    ? Currency.getInstance(Locale.getDefault()) : Currency.getInstance(currency);
            return c.getSymbol();
        } catch (IllegalArgumentException e) {
            return currency == null ? "" : currency;
        }
    }

    /** {value, unit}: the amount scaled to k or M, two decimals. */
    public String[] convert(BigDecimal amount) {
        BigDecimal thousand = BigDecimal.valueOf(1000);
        String unit = "";
        BigDecimal v = amount;
        if (v.abs().compareTo(thousand.multiply(thousand)) >= 0) {
            v = v.divide(thousand.multiply(thousand));
            unit = "M";
        } else if (v.abs().compareTo(thousand.multiply(BigDecimal.TEN)) >= 0) {
            v = v.divide(thousand);
            unit = "k";
        }
        return new String[]{v.setScale(2, RoundingMode.HALF_UP).toPlainString(), unit};
    }
}
