package com.draradex.rrgf.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The device list's scroll view inside the plant page. While the page has its header, the list
 * is at least as tall as the window's content area, so that the page can scroll the header away
 * and keep the tab bar on top.
 */
public class NestedScrollViewForDevice extends NestedScrollView {

    private boolean mFillWindow;

    public NestedScrollViewForDevice(Context context) {
        super(context);
    }

    public NestedScrollViewForDevice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param fillWindow true while the page shows its header */
    public void updateMeasure(boolean fillWindow) {
        mFillWindow = fillWindow;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mFillWindow) {
            int windowHeight = getRootView().getHeight();
            if (windowHeight > getMeasuredHeight()) {
                setMeasuredDimension(getMeasuredWidth(), windowHeight);
            }
        }
    }
}
