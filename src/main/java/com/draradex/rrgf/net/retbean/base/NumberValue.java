package com.draradex.rrgf.net.retbean.base;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.TempChangeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A number the server sends as text, which may be missing or no number ("-", "").
 * The span texts show the number in the first size and the unit in the second (sp); power is in
 * W, energy in kWh, capacity in kWp, a rate is a ratio shown as percent.
 */
public class NumberValue {
    public final boolean isValid;
    private final String raw;
    private final BigDecimal value;

    public NumberValue(String raw) {
        this.raw = raw;
        BigDecimal v = null;
        try {
            v = new BigDecimal(raw.trim());
        } catch (Exception e) {
            // not a number
        }
        this.value = v;
        this.isValid = v != null;
    }

    public boolean isValid() {
        return isValid;
    }

    public float toFloat() throws NumberFormatIncorrectException {
        if (!isValid) {
            throw new NumberFormatIncorrectException("not a number: " + raw);
        }
        return value.floatValue();
    }

    public SpannableStringBuilder toPowerSpanStr(int valueSize, int unitSize) {
        return scaled(valueSize, unitSize, new String[]{"W", "kW", "MW", "GW"});
    }

    public SpannableStringBuilder toEnergySpanStr(int valueSize, int unitSize) {
        return scaled(valueSize, unitSize, new String[]{"kWh", "MWh", "GWh", "TWh"});
    }

    public SpannableStringBuilder toCapacityBaseOnKwp(int valueSize, int unitSize) {
        return scaled(valueSize, unitSize, new String[]{"kWp", "MWp", "GWp"});
    }

    public SpannableStringBuilder toPercentSpanStr(int valueSize, int unitSize) {
        if (!isValid) {
            return span("--", "", valueSize, unitSize);
        }
        return span(value.multiply(BigDecimal.valueOf(100)).setScale(1, RoundingMode.HALF_UP).toPlainString(),
                "%", valueSize, unitSize);
    }

    /**
     * Plain text (the weather line takes a String): whole degrees (the server's °C, or °F when
     * that is the unit the settings keep), or invalidText when no number.
     */
    public String toTempSpanStr(int valueSize, int unitSize, String invalidText) {
        boolean fahrenheit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 1;
        BigDecimal v = isValid && fahrenheit ? BigDecimal.valueOf(TempChangeUtil.degreeCtoF(value.floatValue())) : value;
        return (isValid ? v.setScale(0, RoundingMode.HALF_UP).toPlainString() : invalidText) + (fahrenheit ? "°F" : "°C");
    }

    private SpannableStringBuilder scaled(int valueSize, int unitSize, String[] units) {
        if (!isValid) {
            return span("--", units[0], valueSize, unitSize);
        }
        BigDecimal v = value;
        BigDecimal thousand = BigDecimal.valueOf(1000);
        int i = 0;
        while (i < units.length - 1 && v.abs().compareTo(thousand) >= 0) {
            v = v.divide(thousand);
            i++;
        }
        return span(v.setScale(2, RoundingMode.HALF_UP).toPlainString(), units[i], valueSize, unitSize);
    }

    private static SpannableStringBuilder span(String number, String unit, int valueSize, int unitSize) {
        SpannableStringBuilder b = new SpannableStringBuilder(number);
        b.setSpan(new AbsoluteSizeSpan(valueSize, true), 0, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = b.length();
        b.append(unit);
        b.setSpan(new AbsoluteSizeSpan(unitSize, true), start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return b;
    }

    @Override
    public String toString() {
        return raw;
    }
}
