/*
 * Stand-in for the PullToRefresh fork's PullToRefreshStickyHeaderGridView
 * (com.handmark.pulltorefresh; not served by Maven Central): pull-to-refresh around
 * astickyheader's PinnedSectionGridView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import dev.dworks.libs.astickyheader.ui.PinnedSectionGridView;

/**
 * Wraps a PinnedSectionGridView built with the layout's attributes, and adds no header or footer
 * rows.
 */
public class PullToRefreshStickyHeaderGridView extends PullToRefreshAdapterViewBase<PinnedSectionGridView> {

    public PullToRefreshStickyHeaderGridView(Context context) {
        super(context);
    }

    public PullToRefreshStickyHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PinnedSectionGridView createRefreshableView(Context context, AttributeSet attrs) {
        PinnedSectionGridView gridView = new PinnedSectionGridView(context, attrs);
        gridView.setId(android.R.id.list);
        return gridView;
    }
}
