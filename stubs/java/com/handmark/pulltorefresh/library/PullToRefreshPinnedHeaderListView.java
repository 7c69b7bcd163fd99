/*
 * Stand-in for the PullToRefresh fork's PullToRefreshPinnedHeaderListView
 * (com.handmark.pulltorefresh; not served by Maven Central): pull-to-refresh around a
 * PinnedHeaderListView, which carries the loading frame as header and footer row like
 * PullToRefreshListView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class PullToRefreshPinnedHeaderListView extends PullToRefreshAdapterViewBase<PinnedHeaderListView> {

    public PullToRefreshPinnedHeaderListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PinnedHeaderListView createRefreshableView(Context context, AttributeSet attrs) {
        PinnedHeaderListView listView = new PinnedHeaderListView(context, attrs);
        listView.setId(android.R.id.list);
        PullToRefreshListView.addLoadingFrames(context, listView);
        return listView;
    }
}
