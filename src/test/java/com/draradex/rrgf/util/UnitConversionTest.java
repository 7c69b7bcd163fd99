/*
 * Checks text for values scaled by thousands with their units, money with its currency, the
 * decimal helpers used on typed input, and the plant efficiency ratio. Results are compared
 * through toString, so each assertion pins both the number and the unit or currency text. The
 * shared Robolectric context supplies resources to the library calls that take one.
 */
package com.draradex.rrgf.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.CurrencykConvertOperator;
import com.draradex.commonutil.unitutil.UnitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** Values shown with a unit scaled by 1000, money with its currency, and typed decimals. */
@RunWith(RobolectricTestRunner.class)
public class UnitConversionTest {

    /**
     * Taken once per test instance and passed to the calls that format text.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void valuesStepUpByThousandsAndKeepTwoDecimals() {
        // Values under 1000 keep the base unit; 1500 W becomes 1.5kW, and 2345 kWh becomes 2.345
        // MWh, shown as 2.35 with two decimals.
        assertEquals("999W", UnitUtil.convertCapacity(999, 20, 10).toString());
        assertEquals("1.5kW", UnitUtil.convertCapacity(1500, 20, 10).toString());
        assertEquals("2.35MWh", UnitUtil.convertEnergy(2345, 20, 10).toString());
        // A negative power keeps its sign; 1234.5 kWp is 1.2345 MWp, shown as 1.23MWp.
        assertEquals("-1.5kW", UnitUtils.convertPower(ctx, "-1500", 20, 10).toString());
        assertEquals("1.23MWp", UnitUtils.convertCapacityBaseOnKwp(ctx, 1234.5, 20, 10).toString());
        // text that holds no number
        assertEquals("--", UnitUtils.convertEnergy(ctx, "null", 20, 10).toString());
    }

    @Test
    public void moneyCarriesThePlantsCurrency() {
        CurrencykConvertOperator eur = new CurrencykConvertOperator();
        eur.setCurrency("EUR");
        // With an operator carrying EUR, 1500 becomes "1.5k EUR"; without one, 800 stays plain;
        // null through the default-value variant gives "--".
        assertEquals("1.5k EUR", CurrencyUtils.convertCurrency(ctx, new BigDecimal("1500"), 12, 8, eur).toString());
        assertEquals("800", CurrencyUtils.convertCurrency(ctx, new BigDecimal("800"), 12, 8).toString());
        assertEquals("--", CurrencyUtils.convertCurrencyWithDefaultValue(ctx, null, 12, 8).toString());
    }

    @Test
    public void typedDecimalsAreCountedAndRoundedHalfUp() throws NumberFormatIncorrectException {
        // Digits after the decimal point are counted: four for "0.4567", none for "12".
        assertEquals(4, BigDecimalUtil.getNumberDecimalDigits("0.4567"));
        assertEquals(0, BigDecimalUtil.getNumberDecimalDigits("12"));
        // 5.25 / 100 at scale 4 is 0.0525; the float form of 35 / 100 at scale 2 must equal 0.35f
        // exactly, since the delta is 0.
        assertEquals("0.0525", BigDecimalUtil.divide("5.25", "100", 4).toPlainString());
        assertEquals(0.35f, BigDecimalUtil.divide(35, 100f, 2), 0f);
        // 0.000001 must print plainly rather than as 1.0E-6; 5 × 1000 at scale 2 keeps "5000.00";
        // trailing zeros of "0.5000" are trimmed to "0.5".
        assertEquals("0.000001", BigDecimalUtil.getNoScientificValueWithScale(0.000001, 6));
        assertEquals("5000.00", BigDecimalUtils.multiply("5", 1000, 2).toPlainString());
        assertEquals("0.5", BigDecimalUtils.toPlantString("0.5000", 4));
        try {
            // Non-numeric text must raise the checked NumberFormatIncorrectException; reaching the
            // AssertionError means the call returned.
            BigDecimalUtils.valueOfString("abc");
            throw new AssertionError("no exception");
        } catch (NumberFormatIncorrectException expected) {
            // the cards show "--" then
        }
    }

    @Test
    public void plantEfficiencyIsPowerOverCapacity() {
        // 1500 / 5000.00 gives "0.30" with two decimals; a zero capacity or a null power gives
        // "--".
        assertEquals("0.30", StationUtil.caculateEfficiency("1500", "5000.00"));
        assertEquals("--", StationUtil.caculateEfficiency("1500", "0"));
        assertEquals("--", StationUtil.caculateEfficiency(null, "5000"));
    }
}
