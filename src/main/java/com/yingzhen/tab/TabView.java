package com.yingzhen.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view of one tab of a FragmentTabHost (its layout holds the icon); it shows selected while
 * its tab is current.
 */
public class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
