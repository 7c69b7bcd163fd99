package com.draradex.rrgf.chart;

/** One point of a chart page: its x position and text, its value, and whether it holds a value. */
public class ChartPointer implements ChartModelImpl {
    private final int xIndex;
    private final String xValue;
    private final float yValue;
    private final boolean valid;

    public ChartPointer(int xIndex, String xValue, float yValue, boolean valid) {
        this.xIndex = xIndex;
        this.xValue = xValue;
        this.yValue = yValue;
        this.valid = valid;
    }

    @Override
    public float getYValue() {
        return yValue;
    }

    @Override
    public int getXIndex() {
        return xIndex;
    }

    @Override
    public String getXValue() {
        return xValue;
    }

    @Override
    public boolean isValid() {
        return valid;
    }
}
