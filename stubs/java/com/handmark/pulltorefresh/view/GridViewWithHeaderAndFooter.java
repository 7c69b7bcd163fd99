/*
 * Stand-in for the PullToRefresh fork's com.handmark.pulltorefresh.view.GridViewWithHeaderAndFooter
 * (not served by Maven Central): the grid inside PullToRefreshGridView. The app adds no header or
 * footer rows to it, so it is a plain GridView.
 */
package com.handmark.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
