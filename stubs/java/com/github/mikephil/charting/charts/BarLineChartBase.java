/*
 * Part of the stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, the app's fork; not
 * served by Maven Central), own small version written from the app's calls: a chart with an x axis and a
 * left and a right y axis. Values sit at their x positions between the x axis range (fixed by
 * setAxisMinValue / setAxisMaxValue, else the span of the x labels and data) and at their
 * heights within the range of the y axis they depend on. Draws the grid background, the grid
 * and axis lines with their labels, then the data (subclasses), then the markers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnDrawListener;

import java.util.List;

/**
 * This base only ever draws a still chart. The drag, pinch-zoom, axis-scaling, double-tap-zoom,
 * auto-scale, highlight-per-drag and full-bar flags set below are stored but never read, so the
 * chart never pans or zooms. In MPAndroidChart these flags switch those gestures on and off.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDrawBorders = false;
    protected boolean mDragEnabled = true;
    protected boolean mDrawGridBackground = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mHighlightFullBarEnabled = false;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected OnDrawListener mDrawListener;
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The area the values are drawn in, set on each draw. */
    protected final RectF mContent = new RectF();
    protected float mXMin, mXMax;
    private final float[] mLeftRange = new float[2];
    private final float[] mRightRange = new float[2];

    {
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * In MPAndroidChart this recomputes the axis ranges and offsets straight away. Here it only
     * invalidates, because computeRanges runs again at the start of each onDraw. So an axis's
     * mAxisMinimum and mAxisMaximum only match the new data after the next draw.
     */
    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Extra room at each end of the x range (bars take half a slot each side). */
    protected float getXPadding() {
        return 0f;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private void computeXRange() {
        float min = Float.NaN;
        float max = Float.NaN;
        if (mData != null) {
            for (XEntry x : mData.getXVals()) {
                min = Float.isNaN(min) ? x.getX() : Math.min(min, x.getX());
                max = Float.isNaN(max) ? x.getX() : Math.max(max, x.getX());
            }
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                for (Entry e : set.getYVals()) {
                    min = Float.isNaN(min) ? e.getXIndex() : Math.min(min, e.getXIndex());
                    max = Float.isNaN(max) ? e.getXIndex() : Math.max(max, e.getXIndex());
                }
            }
        }
        if (Float.isNaN(min)) {
            min = 0;
            max = 1;
        }
        mXMin = (mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : min) - getXPadding();
        mXMax = (mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : max) + getXPadding();
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1;
        }
    }

    private void computeYRange(YAxis axis, float[] range) {
        float min = mData == null ? Float.NaN : mData.getYMin(axis.getAxisDependency());
        float max = mData == null ? Float.NaN : mData.getYMax(axis.getAxisDependency());
        if (Float.isNaN(min)) {
            min = 0;
            max = 1;
        }
        // No top or bottom space percent is added here, so the highest value touches the top of
        // the content area. MPAndroidChart pads the y range by a percentage at each end by
        // default. Here the range is just the data span widened to take in zero, unless the axis
        // has a custom minimum or maximum.
        range[0] = axis.isAxisMinCustom() ? axis.getAxisMinimum() : Math.min(min, 0);
        range[1] = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : max;
        if (range[1] <= range[0]) {
            range[1] = range[0] + 1;
        }
        axis.mAxisMinimum = range[0];
        axis.mAxisMaximum = range[1];
    }

    private void computeRanges() {
        computeXRange();
        computeYRange(mAxisLeft, mLeftRange);
        computeYRange(mAxisRight, mRightRange);
        float labelWidthLeft = labelWidth(mAxisLeft, mLeftRange);
        float labelWidthRight = labelWidth(mAxisRight, mRightRange);
        int lines = 1;
        if (mData != null) {
            for (XEntry x : mData.getXVals()) {
                lines = Math.max(lines, x.getLabel() == null ? 1 : x.getLabel().split("\n").length);
            }
        }
        setTextStyle(mXAxis.getTextSize(), mXAxis.getTypeface(), mXAxis.getTextColor());
        float bottom = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? lines * mTextPaint.getFontSpacing() + dp(4) : 0;
        mContent.set(getPaddingLeft() + Math.max(dp(8), labelWidthLeft),
                getPaddingTop() + dp(8),
                getWidth() - getPaddingRight() - Math.max(dp(8), labelWidthRight),
                getHeight() - getPaddingBottom() - bottom - dp(mExtraBottomOffset) - dp(4));
    }

    private float labelWidth(YAxis axis, float[] range) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0;
        }
        setTextStyle(axis.getTextSize(), axis.getTypeface(), axis.getTextColor());
        float width = 0;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float v = range[0] + (range[1] - range[0]) * i / (axis.getLabelCount() - 1);
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return width + dp(8);
    }

    private void setTextStyle(float sizeDp, android.graphics.Typeface typeface, int color) {
        mTextPaint.setTextSize(dp(sizeDp));
        mTextPaint.setTypeface(typeface);
        mTextPaint.setColor(color);
    }

    /** Pixel x of an x position. */
    public float getPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    /** Pixel y of a value against an axis. */
    public float getPixelY(float value, YAxis.AxisDependency axis) {
        float[] r = axis == YAxis.AxisDependency.RIGHT ? mRightRange : mLeftRange;
        return mContent.bottom - (value - r[0]) / (r[1] - r[0]) * mContent.height();
    }

    /** Pixel y of the axis's zero line (or of its lower end when 0 is outside the range). */
    protected float getBaseY(YAxis.AxisDependency axis) {
        float[] r = axis == YAxis.AxisDependency.RIGHT ? mRightRange : mLeftRange;
        return getPixelY(Math.max(r[0], Math.min(r[1], 0f)), axis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeRanges();
        if (drawNoData(canvas)) {
            return;
        }
        if (mDrawGridBackground) {
            canvas.drawRect(mContent, mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft, mLeftRange, true);
        drawYAxis(canvas, mAxisRight, mRightRange, false);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(mContent.left - dp(4), mContent.top - dp(4), mContent.right + dp(4), mContent.bottom);
        drawData(canvas);
        drawHighlights(canvas);
        canvas.restoreToCount(save);
        if (mDrawBorders) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(Color.BLACK);
            mLinePaint.setStrokeWidth(dp(1));
            canvas.drawRect(mContent, mLinePaint);
        }
        drawMarkers(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        setTextStyle(axis.getTextSize(), axis.getTypeface(), axis.getTextColor());
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mTextPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left == outside ? mContent.left - dp(4) : mContent.right + dp(4);
        if (!outside) {
            labelX = left ? mContent.left + dp(4) : mContent.right - dp(4);
        }
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            // The labels are spaced evenly over the range, where MPAndroidChart rounds the step to
            // a readable interval. For example, a range of 0 to 7 with 6 labels gives 0, 1.4, 2.8,
            // 4.2, 5.6 and 7.
            float v = range[0] + (range[1] - range[0]) * i / (count - 1);
            float y = getPixelY(v, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                mLinePaint.setStrokeWidth(dp(axis.getGridLineWidth()));
                mLinePaint.setPathEffect(axis.getGridDashPathEffect());
                Path path = new Path();
                path.moveTo(mContent.left, y);
                path.lineTo(mContent.right, y);
                canvas.drawPath(path, mLinePaint);
                mLinePaint.setPathEffect(null);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), labelX,
                        y + mTextPaint.getTextSize() / 3, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(axis.getAxisLineColor());
            mLinePaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            mLinePaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mLinePaint);
        }
        if (mData == null) {
            return;
        }
        setTextStyle(mXAxis.getTextSize(), mXAxis.getTypeface(), mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        List<XEntry> xVals = mData.getXVals();
        // Every x label that falls inside the content area is drawn, however close it sits to its
        // neighbours. MPAndroidChart instead skips labels by a modulus so that they do not
        // overlap.
        for (XEntry x : xVals) {
            float px = getPixelX(x.getX());
            if (px < mContent.left - 1 || px > mContent.right + 1) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(mXAxis.getGridColor());
                mLinePaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled() && x.getLabel() != null && x.getLabel().length() > 0) {
                String[] lines = x.getLabel().split("\n");
                float y = mContent.bottom + dp(2) + mTextPaint.getFontSpacing() - mTextPaint.descent();
                for (String line : lines) {
                    float half = mTextPaint.measureText(line) / 2;
                    float cx = px;
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        cx = Math.max(half, Math.min(getWidth() - half, cx));
                    }
                    canvas.drawText(line, cx, y, mTextPaint);
                    y += mTextPaint.getFontSpacing();
                }
            }
        }
    }

    /** Draws the values of the data sets into the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the marks of the highlighted values under the markers. */
    protected void drawHighlights(Canvas canvas) {
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        DataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        return new float[] {getPixelX(e.getXIndex()), getPixelY(e.getVal(), set.getAxisDependency())};
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mContent.width() <= 0) {
            return null;
        }
        float xValue = mXMin + (x - mContent.left) / mContent.width() * (mXMax - mXMin);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getYVals()) {
                float d = Math.abs(e.getXIndex() - xValue)
                        + Math.abs(getPixelY(e.getVal(), set.getAxisDependency()) - y) / Math.max(1, mContent.height()) * 0.01f;
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getXIndex(), i);
                }
            }
        }
        return best;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    /** The whole x range is always in view, so this limit is only kept. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        mDrawListener = listener;
    }
}
