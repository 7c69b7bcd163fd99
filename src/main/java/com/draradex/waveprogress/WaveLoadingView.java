/*
 * Draws a circular gauge: a water shape clipped to a circle, with its surface height set by the
 * progress, plus a border ring and an optional centred title. The setters store the value and call
 * invalidate, so onDraw repaints from the fields.
 */
package com.draradex.waveprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with water up to the progress value (0..100, percent of the height, a
 * gentle wave on its surface) with a title in its centre.
 */
public class WaveLoadingView extends View {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mProgressValue = 50;
    private String mCenterTitle;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // Stroke width and text size are pixel values scaled from 2 and 20 dp.
        mBorderPaint.setStrokeWidth(2 * density);
        mBorderPaint.setColor(0xFF1E88E5);
        mWavePaint.setColor(0xFF64B5F6);
        mTitlePaint.setColor(0xFF333333);
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setTextSize(20 * density);
    }

    public void setCenterTitle(String title) {
        mCenterTitle = title;
        invalidate();
    }

    /** Values outside 0..100 are held at the nearest end. */
    public void setProgressValue(int progress) {
        // For example, 130 becomes 100 and -5 becomes 0.
        mProgressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = Math.min(w, h) / 2f;
        // Before layout the size is zero, so nothing is drawn.
        if (radius <= 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;

        // Save and restore limit the circle clip to the water, so the border and title are not
        // cut.
        canvas.save();
        Path circle = new Path();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(circle);
        // Measured up from the circle's bottom: with radius 100, cy 100 and progress 25, level is
        // 150.
        float level = cy + radius - 2 * radius * mProgressValue / 100f;
        float amplitude = radius / 12f;
        mPath.reset();
        mPath.moveTo(cx - radius, level);
        // Four quadratic segments, each half a radius wide, span the diameter. Their control
        // points alternate one amplitude above and below level, giving crest, trough, crest,
        // trough.
        for (int i = 0; i < 4; i++) {
            float x0 = cx - radius + i * radius / 2f;
            mPath.quadTo(x0 + radius / 4f, level + (i % 2 == 0 ? -amplitude : amplitude), x0 + radius / 2f, level);
        }
        mPath.lineTo(cx + radius, cy + radius);
        mPath.lineTo(cx - radius, cy + radius);
        mPath.close();
        canvas.drawPath(mPath, mWavePaint);
        canvas.restore();

        // Inset by half the stroke so the ring lies wholly inside the view.
        canvas.drawCircle(cx, cy, radius - mBorderPaint.getStrokeWidth() / 2f, mBorderPaint);
        if (mCenterTitle != null) {
            // ascent is negative, so this centres the text vertically: with ascent -20 and descent
            // 5, the baseline is at cy + 7.5.
            canvas.drawText(mCenterTitle, cx, cy - (mTitlePaint.descent() + mTitlePaint.ascent()) / 2f, mTitlePaint);
        }
    }
}
