package com.draradex.rrgf.view.chart;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * The gestures on a plant or device chart: a value chosen or none, and a long press on a value
 * (its y value and its time text).
 */
public interface ChartGuestListener extends OnChartValueSelectedListener {

    void onLongPressed(float valY, String dateTime);
}
