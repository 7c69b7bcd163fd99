package com.yingzhen.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** One tab button of a {@link FragmentTabHost}; its children show the selected state. */
public class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
