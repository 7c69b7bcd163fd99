package com.draradex.rrgf.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class MyYAxisValueFormatter implements YAxisValueFormatter {
    private DecimalFormat mFormat;

    /**
     * 0.00
     * @param pattern 格式化结果样式
     * #,##0.00
     * @param roundingMode 精确模式
     */
    public MyYAxisValueFormatter(String pattern, RoundingMode roundingMode){
        // A null pattern falls back to grouping with at most two decimals. Example: 1234567.891
        // formats as 1,234,567.89 when the locale groups with commas.
        if(pattern==null){
            pattern = "###,###,###,##0.##";
        }
        if(roundingMode==null){
            roundingMode = RoundingMode.HALF_UP;
        }

        mFormat = new DecimalFormat(pattern);

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // The decimal separator is fixed to '.' and the grouping separator to ',', so the two
        // never coincide whatever the default locale.
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        mFormat.setDecimalFormatSymbols(symbols);

        // With HALF_UP and two decimals, 0.125 formats as 0.13.
        mFormat.setRoundingMode(roundingMode);//默认，四舍五入

    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return mFormat.format(value);
    }

}
