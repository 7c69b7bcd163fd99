/*
 * Stand-in for the FlycoTabLayout fork's com.flyco.tablayout.CommonSlidingTabLayout (not served
 * by Maven Central). The app only binds it as a view, so it is a plain horizontally scrolling
 * strip that holds whatever tabs the layout puts in it.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CommonSlidingTabLayout extends HorizontalScrollView {
    public CommonSlidingTabLayout(Context context) {
        super(context);
    }

    public CommonSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
