/*
 * Stand-in for DiscreteSeekBar (org.adw.library.widgets.discreteseekbar; not served by Maven
 * Central). A small working seek bar of whole steps between min and max: dragging moves it and
 * reports to the listener (fromUser true); setProgress from code reports with fromUser false.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DiscreteSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0;
    private int max = 100;
    private int progress = 0;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No XML attributes are read: unlike the library, which takes dsb_min, dsb_max and dsb_value
     * from the layout, this bar always starts at min 0, max 100 and progress 0 and changes only
     * through the setters or touch.
     */
    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnProgressChangeListener {
        /**
         * @param isInt the value is a whole step (always, in this bar)
         */
        void onProgressChanged(DiscreteSeekBar seekBar, float value, boolean isInt, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public static class SimpleProgressChangeListener implements OnProgressChangeListener {
        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, float value, boolean isInt, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setMin(int min) {
        this.min = min;
        if (max < min) {
            max = min;
        }
        setProgress(progress, false);
    }

    public void setMax(int max) {
        this.max = max;
        if (min > max) {
            min = max;
        }
        setProgress(progress, false);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    /** A fractional value goes to the nearest whole step. */
    public void setProgress(float progress) {
        setProgress(Math.round(progress), false);
    }

    private void setProgress(int value, boolean fromUser) {
        value = Math.max(min, Math.min(max, value));
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, true, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setProgress(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgress(valueAt(event.getX()), true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return false;
        }
    }

    private int valueAt(float x) {
        float r = thumbRadius();
        float width = getWidth() - 2 * r;
        float f = width <= 0 ? 0 : (x - r) / width;
        f = Math.max(0, Math.min(1, f));
        return min + Math.round(f * (max - min));
    }

    private float thumbRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (4 * thumbRadius());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    /**
     * Only a flat track and a thumb in fixed colors are drawn; the library's floating bubble
     * showing the value while dragging, and its color attributes, are absent here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float cy = getHeight() / 2f;
        float width = getWidth() - 2 * r;
        float f = max == min ? 0 : (progress - min) / (float) (max - min);
        float x = r + f * width;
        int active = isEnabled() ? Color.rgb(0, 150, 136) : Color.GRAY;
        paint.setStrokeWidth(r / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(r, cy, getWidth() - r, cy, paint);
        paint.setColor(active);
        canvas.drawLine(r, cy, x, cy, paint);
        canvas.drawCircle(x, cy, r, paint);
    }
}
