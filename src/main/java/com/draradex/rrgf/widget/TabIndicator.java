/*
 * Turns every child view into a tab. onViewAdded hooks a click listener that selects the child by
 * its index and then reports that index, and dispatchDraw underlines the current tab after the
 * children are drawn. setIndicatorByHand is the path for code, and the click path reuses it.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;

/**
 * Tab bar whose tabs are its child views (in layout order): a tap selects the tab, underlines it
 * and tells the listener its position.
 */
public class TabIndicator extends LinearLayout {

    private final Paint mLinePaint = new Paint();
    /**
     * Starts at 0, so the first tab is selected and underlined until another is chosen.
     */
    private int mCurrent;
    private IndicatorClickedListener mListener;

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mLinePaint.setColor(getResources().getColor(R.color.widget_accent));
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        // Replaces any click listener the child already had.
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at click time, so it follows any later change in child order.
                int pos = indexOfChild(v);
                setIndicatorByHand(pos);
                if (mListener != null) {
                    mListener.onIndicatorClicked(pos);
                }
            }
        });
        child.setSelected(indexOfChild(child) == mCurrent);
    }

    /** Selects the tab at pos without telling the listener. */
    public void setIndicatorByHand(int pos) {
        // No range check: a position with no child selects nothing and draws no line.
        mCurrent = pos;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == pos);
        }
        invalidate();
    }

    public void setIndicatorListener(IndicatorClickedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(mCurrent);
        if (tab != null) {
            float lineHeight = 2 * getResources().getDisplayMetrics().density;
            // A 2 dp bar along the bottom edge, as wide as the current tab.
            canvas.drawRect(tab.getLeft(), getHeight() - lineHeight, tab.getRight(), getHeight(), mLinePaint);
        }
    }

    public interface IndicatorClickedListener {
        void onIndicatorClicked(int pos);
    }
}
