/*
 * Stand-in for Android-PullToRefresh's extras.viewpager.PullToRefreshViewPager
 * (com.handmark.pulltorefresh; not served by Maven Central): a ViewPager that refreshes when
 * pulled past its first page (pull "down", the start) or past its last page (pull "up", the end).
 */
package com.handmark.pulltorefresh.extras.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {

    public PullToRefreshViewPager(Context context) {
        super(context);
    }

    public PullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    @Override
    protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
        ViewPager viewPager = new ViewPager(context, attrs);
        viewPager.setId(android.R.id.list);
        return viewPager;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getAdapter() == null || mRefreshableView.getCurrentItem() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return mRefreshableView.getAdapter() == null
                || mRefreshableView.getCurrentItem() == mRefreshableView.getAdapter().getCount() - 1;
    }
}
