/*
 * Draws a bar with two thumbs and maps their positions, kept as fractions from 0 to 1, to whole
 * values up to MAX through value. onTouchEvent picks a thumb on ACTION_DOWN and moves it on every
 * later event of the gesture, never past the other thumb. Each move goes through changed, which
 * redraws, updates the popup text if the popup is showing and reports both values. showPop builds
 * the popup on first use, and the popup appears only once the anchor view is attached to a window.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.rrgf.R;

/**
 * 容量范围选择条：两个滑块在 0..MAX(kW) 之间选下限和上限，变化时回调 OnRangeChangedListener；
 * 减速模式（setDecelerated）下低端更细（值随位置平方增长）。选中的范围显示在锚定视图上方的小弹窗里。
 */
public class RangeSeekBar extends View {

    private static final float MAX = 1000f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** thumb positions, 0..1 of the bar */
    private float lowPos = 0f;
    private float upPos = 1f;
    private boolean decelerated;
    /**
     * Chosen on ACTION_DOWN and kept for the rest of the gesture.
     */
    private boolean movingLow;
    private OnRangeChangedListener listener;
    private View popAnchor;
    private PopupWindow pop;
    private TextView popText;

    public interface OnRangeChangedListener {
        void onRangeChanged(float lowerRange, float upperRange);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDecelerated(boolean decelerated) {
        this.decelerated = decelerated;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setPopAnchoredView(View anchor) {
        this.popAnchor = anchor;
    }

    private float value(float pos) {
        // Rounded to a whole number: pos 0.5 gives 500, or 250 when decelerated (0.5 squared times
        // 1000).
        return Math.round(MAX * (decelerated ? pos * pos : pos));
    }

    /** Back to the whole range. */
    public void reset() {
        lowPos = 0f;
        upPos = 1f;
        // The listener hears the reset like any other change.
        changed();
    }

    /** Shows the chosen range as a drop-down of the anchored view, moved down by offsetY (up when negative). */
    public void showPop(int offsetY) {
        if (popAnchor == null || popAnchor.getWindowToken() == null) {
            return;
        }
        if (pop == null) {
            popText = new TextView(getContext());
            popText.setBackgroundColor(Color.WHITE);
            popText.setPadding(12, 6, 12, 6);
            pop = new PopupWindow(popText, wrap(), wrap());
        }
        popText.setText(getContext().getString(R.string.range_seek_bar_value, (int) value(lowPos), (int) value(upPos)));
        if (pop.isShowing()) {
            // Passing -1 keeps the current width and height.
            pop.update(popAnchor, 0, offsetY, -1, -1);
        } else {
            pop.showAsDropDown(popAnchor, 0, offsetY, Gravity.CENTER_HORIZONTAL);
        }
    }

    private static int wrap() {
        return android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void dismissPop() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    private void changed() {
        invalidate();
        if (pop != null && pop.isShowing()) {
            popText.setText(getContext().getString(R.string.range_seek_bar_value, (int) value(lowPos), (int) value(upPos)));
        }
        if (listener != null) {
            listener.onRangeChanged(value(lowPos), value(upPos));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout, or when padding takes the whole width, touches are not handled.
        if (w <= 0) {
            return false;
        }
        // Touch x as a fraction of the bar, clamped to 0..1, so a touch past either end moves a
        // thumb to that end.
        float pos = Math.max(0f, Math.min(1f, (event.getX() - getPaddingLeft()) / w));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The nearer thumb moves, and on a tie the upper one. When both thumbs sit together,
            // the lower one moves if the touch is left of them or both are at the right end. For
            // example, with both at 1, a touch at 0.3 moves the lower thumb, since the upper one
            // cannot go left of it.
            movingLow = Math.abs(pos - lowPos) < Math.abs(pos - upPos) || (lowPos == upPos && (pos < lowPos || lowPos >= 1f));
        }
        if (movingLow) {
            lowPos = Math.min(pos, upPos);
        } else {
            upPos = Math.max(pos, lowPos);
        }
        changed();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float w = getWidth() - left - getPaddingRight();
        float cy = getHeight() / 2f;
        // Thumb radius is a third of the height, at most 16 px.
        float r = Math.min(getHeight() / 3f, 16f);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, left + w, cy, paint);
        paint.setColor(0xFF2E86DE);
        // The chosen span is painted over the grey track, then both thumbs are drawn.
        canvas.drawLine(left + w * lowPos, cy, left + w * upPos, cy, paint);
        canvas.drawCircle(left + w * lowPos, cy, r, paint);
        canvas.drawCircle(left + w * upPos, cy, r, paint);
    }
}
