/*
 * Stand-in for CircularSeekBar (com.appaholics.circularseekbar; not served by Maven Central).
 * A small working round seek bar: dragging around the centre sets the angle (0..359, 0 at the
 * top, clockwise) and the progress (the angle's share of max); letting go reports
 * onStopTrackingTouch.
 */
package com.appaholics.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircularSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int angle;
    private int maxProgress = 100;
    private OnSeekChangeListener listener;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSeekChangeListener {
        void onProgressChange(CircularSeekBar view, int newProgress, int angle);

        void onStopTrackingTouch();
    }

    public void setSeekBarChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public int getAngle() {
        return angle;
    }

    public int getProgress() {
        return angle * maxProgress / 360;
    }

    /** Sets the angle as if the user had moved the knob there; the listener hears of it. */
    public void setAngleByUser(int angle) {
        this.angle = ((angle % 360) + 360) % 360;
        invalidate();
        if (listener != null) {
            listener.onProgressChange(this, getProgress(), this.angle);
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
                // fall through
            case MotionEvent.ACTION_MOVE:
                setAngleByUser(angleAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setAngleByUser(angleAt(event.getX(), event.getY()));
                if (listener != null) {
                    listener.onStopTrackingTouch();
                }
                return true;
            default:
                return false;
        }
    }

    private int angleAt(float x, float y) {
        double dx = x - getWidth() / 2.0;
        double dy = y - getHeight() / 2.0;
        return (int) Math.round(Math.toDegrees(Math.atan2(dx, -dy)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float d = getResources().getDisplayMetrics().density;
        float knob = 10 * d;
        float r = Math.min(cx, cy) - knob;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * d);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0, 150, 136));
        double a = Math.toRadians(angle);
        canvas.drawCircle(cx + (float) (r * Math.sin(a)), cy - (float) (r * Math.cos(a)), knob, paint);
    }
}
