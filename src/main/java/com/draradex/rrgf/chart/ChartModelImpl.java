/*
 * Contract for one chart point: Y value, X index, X label and validity.
 */
package com.draradex.rrgf.chart;

public interface ChartModelImpl {
    float getYValue();
    int getXIndex();
    String getXValue();
    boolean isValid();
}
