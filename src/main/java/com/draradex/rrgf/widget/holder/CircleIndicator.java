/*
 * Builds one dot per ViewPager page and keeps the current page's dot selected. setViewPager
 * creates the dots from the adapter's count and marks the pager's current item. It then registers
 * a page listener that calls select on each later page change, and the dot drawable shows the
 * selected look.
 */
package com.draradex.rrgf.widget.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;

/** A row of dots, one per page of a ViewPager; the dot of the current page is selected. */
public class CircleIndicator extends LinearLayout {

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // A pager with no adapter counts as zero pages and leaves the row empty.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        int size = getResources().getDimensionPixelSize(R.dimen.circle_indicator_size);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.circle_indicator_dot);
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot on each side leaves one dot-width between neighbours.
            params.leftMargin = params.rightMargin = size / 2;
            addView(dot, params);
        }
        // Marks the starting page, since the listener only fires on later changes.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside the dots leaves none of them selected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
