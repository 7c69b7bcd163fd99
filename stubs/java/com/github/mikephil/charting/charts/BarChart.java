/*
 * Part of the stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, the app's fork; not
 * served by Maven Central), own small version written from the app's calls: the bar chart. Each x
 * position is a slot one unit wide; the bars of the data sets stand side by side in it, less the
 * data set's space percent, from the zero line to their values. A highlighted bar is drawn over
 * in the highlight colour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawHighlightArrow = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXPadding() {
        return 0.5f;
    }

    /** Left and right x of a bar of the set at its x position. */
    private float[] barSpan(int setIndex, BarDataSet set, int x) {
        List<BarDataSet> sets = mData.getDataSets();
        int visible = 0;
        int place = 0;
        for (int i = 0; i < sets.size(); i++) {
            if (sets.get(i).isVisible()) {
                if (i == setIndex) {
                    place = visible;
                }
                visible++;
            }
        }
        float space = Math.max(0f, Math.min(0.95f, set.getBarSpace()));
        float width = (1f - space) / Math.max(1, visible);
        float left = x - 0.5f + space / 2 + place * width;
        return new float[] {left, left + width};
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<BarDataSet> sets = mData.getDataSets();
        mBarPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < sets.size(); i++) {
            BarDataSet set = sets.get(i);
            if (!set.isVisible()) {
                continue;
            }
            float base = getBaseY(set.getAxisDependency());
            for (BarEntry e : set.getYVals()) {
                float[] span = barSpan(i, set, e.getXIndex());
                if (mDrawBarShadow) {
                    mBarPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(getPixelX(span[0]), mContent.top, getPixelX(span[1]), mContent.bottom, mBarPaint);
                }
                mBarPaint.setColor(set.getColor());
                float top = getPixelY(e.getVal(), set.getAxisDependency());
                canvas.drawRect(getPixelX(span[0]), Math.min(top, base), getPixelX(span[1]), Math.max(top, base), mBarPaint);
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            BarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            BarEntry e = set == null ? null : set.getEntryForXIndex(h.getXIndex());
            if (e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float[] span = barSpan(h.getDataSetIndex(), set, e.getXIndex());
            mBarPaint.setColor(set.getHighLightColor());
            mBarPaint.setAlpha(set.getHighLightAlpha());
            float top = getPixelY(e.getVal(), set.getAxisDependency());
            float base = getBaseY(set.getAxisDependency());
            canvas.drawRect(getPixelX(span[0]), Math.min(top, base), getPixelX(span[1]), Math.max(top, base), mBarPaint);
            mBarPaint.setAlpha(255);
        }
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawHighlightArrow(boolean enabled) {
        mDrawHighlightArrow = enabled;
    }
}
