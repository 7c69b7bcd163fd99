/*
 * Stand-in for the PullToRefresh fork's com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView
 * (not served by Maven Central): the nested-scrolling view that a pull-to-refresh layout of the
 * app (SubScrollView) holds. A plain NestedScrollView.
 */
package com.handmark.pulltorefresh.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class RefreshInnerNestedScrollView extends NestedScrollView {

    public RefreshInnerNestedScrollView(Context context) {
        super(context);
    }

    public RefreshInnerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshInnerNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
