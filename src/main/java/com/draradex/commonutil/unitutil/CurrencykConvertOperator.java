package com.draradex.commonutil.unitutil;

/**
 * How CurrencyUtils writes money: with the plant's currency code after the amount.
 */
public class CurrencykConvertOperator {

    private String currency;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }
}
