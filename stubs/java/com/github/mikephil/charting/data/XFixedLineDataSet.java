/*
 * Part of the stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, the app's fork; not
 * served by Maven Central), own small version written from the app's calls: the fork's line series for
 * the fixed x axis (XFixedLineChart), whose entries sit at x values such as seconds of the day.
 * A value counts as being at an x position when it lies within xIndexCompareSkip of it.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class XFixedLineDataSet extends LineDataSet {
    private final int mXIndexCompareSkip;

    public XFixedLineDataSet(List<Entry> yVals, String label, int xIndexCompareSkip) {
        super(yVals, label);
        mXIndexCompareSkip = Math.max(0, xIndexCompareSkip);
    }

    @Override
    protected int getXTolerance() {
        return mXIndexCompareSkip;
    }
}
