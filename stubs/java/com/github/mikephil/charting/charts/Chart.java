/*
 * Part of the stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, the app's fork; not
 * served by Maven Central), own small version written from the app's calls: the chart view. It holds the
 * data, the settings the app makes, the highlighted values and the marker drawn at them, and
 * turns taps, double taps and long presses into gesture and selection callbacks while touch is
 * enabled.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * The description text, the legend and the drag-deceleration settings are kept here but never
 * drawn or used. MPAndroidChart draws the description in a corner of the chart and the legend
 * beside it, and lets a fling glide on after the finger lifts.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected String mDescription = "Description";
    protected String mNoDataText = "No chart data available.";
    protected String mNoDataTextDescription;
    protected boolean mTouchEnabled = true;
    protected boolean mDragDecelerationEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected MarkerView mMarkerView;
    protected boolean mDrawMarkerViews = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mExtraBottomOffset;
    protected Highlight[] mIndicesToHighlight;
    protected final Legend mLegend = new Legend();
    protected OnChartGestureListener mGestureListener;
    protected OnChartValueSelectedListener mSelectionListener;
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(e);
                }
                if (mHighLightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                    highlightValue(h, true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only reaches the gesture listener here. MPAndroidChart also zooms
                // in around the tapped point when double-tap zoom is enabled.
                if (mGestureListener != null) {
                    mGestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onChartLongPressed(e);
                }
            }
        });
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Re-reads the data after it has changed. */
    public abstract void notifyDataSetChanged();

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getYValCount() <= 0;
    }

    /** The value (if any) at a point of the view. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry e = highlight == null || mData == null ? null : mData.getEntryForHighlight(highlight);
        mIndicesToHighlight = e == null ? null : new Highlight[] {highlight};
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, highlight.getDataSetIndex(), highlight);
            }
        }
        invalidate();
    }

    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        // Only taps, double taps and long presses are recognised, so no drag, fling or pinch ever
        // reaches the gesture listener. MPAndroidChart reports those gestures to the listener as
        // well.
        return mGestureDetector.onTouchEvent(event);
    }

    /** Draws the no-data texts; true when there is nothing else to draw. */
    protected boolean drawNoData(Canvas canvas) {
        if (!isEmpty()) {
            return false;
        }
        float y = getHeight() / 2f;
        if (mNoDataText != null && mNoDataText.length() > 0) {
            canvas.drawText(mNoDataText, getWidth() / 2f, y, mInfoPaint);
            y += mInfoPaint.getTextSize() * 1.5f;
        }
        if (mNoDataTextDescription != null && mNoDataTextDescription.length() > 0) {
            canvas.drawText(mNoDataTextDescription, getWidth() / 2f, y, mInfoPaint);
        }
        return true;
    }

    /** Draws the marker view at each highlighted value. */
    protected void drawMarkers(Canvas canvas) {
        if (mMarkerView == null || !mDrawMarkerViews || mIndicesToHighlight == null || mData == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(e, h);
            mMarkerView.refreshContent(e, h);
            mMarkerView.layoutNow();
            mMarkerView.draw(canvas, pos[0], pos[1]);
        }
    }

    protected abstract float[] getMarkerPosition(Entry e, Highlight highlight);

    public void setDescription(String desc) {
        mDescription = desc != null ? desc : "";
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public MarkerView getMarkerView() {
        return mMarkerView;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkerViews = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The chart is drawn at once; the animation only redraws it. */
    public void animateX(int durationMillis) {
        invalidate();
    }
}
