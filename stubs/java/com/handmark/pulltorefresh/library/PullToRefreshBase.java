/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh), which
 * no registry serves: only the members the app's network code calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A layout around a refreshable view that shows whether a refresh is going on. */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing() {
        refreshing = true;
    }

    /** The refresh has ended. */
    public final void onRefreshComplete() {
        refreshing = false;
    }
}
