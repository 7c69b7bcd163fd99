/*
 * Part of the stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, the app's fork; not
 * served by Maven Central), own small version written from the app's calls: the fork's line chart whose x
 * axis is a fixed range (set through the x axis' min and max, for example the seconds of a day)
 * with the values at their own x positions in it, whatever x labels there are.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class XFixedLineChart extends LineChart {

    public XFixedLineChart(Context context) {
        super(context);
    }

    public XFixedLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XFixedLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
