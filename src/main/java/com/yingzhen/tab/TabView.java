package com.yingzhen.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One tab button of a {@link FragmentTabHost}: the root of the tab layout, selected while its tab
 * shows.
 */
public class TabView extends LinearLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
