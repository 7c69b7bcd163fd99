/*
 * Stand-in for the StikkyHeader library (it.valnetia.stikkyheader, not served by a registry):
 * only the members the app calls, written from its callers.
 */
package it.valnetia.stikkyheader.core;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Builds the sticky header of a pull-to-refresh list:
 * stickTo(list).setHeader(id, root).minHeightHeaderDim(dimen).animator(a).build().
 */
public class StikkyHeaderBuilder {

    private final PullToRefreshListView mListView;
    private View mHeader;
    private int mMinHeight;
    private HeaderAnimator mAnimator;

    private StikkyHeaderBuilder(PullToRefreshListView listView) {
        mListView = listView;
    }

    public static StikkyHeaderBuilder stickTo(PullToRefreshListView listView) {
        return new StikkyHeaderBuilder(listView);
    }

    public StikkyHeaderBuilder setHeader(int headerId, ViewGroup root) {
        mHeader = root.findViewById(headerId);
        return this;
    }

    public StikkyHeaderBuilder minHeightHeaderDim(int dimenRes) {
        mMinHeight = mListView.getContext().getResources().getDimensionPixelSize(dimenRes);
        return this;
    }

    public StikkyHeaderBuilder animator(HeaderAnimator animator) {
        mAnimator = animator;
        return this;
    }

    public StikkyHeader build() {
        StikkyHeaderPulltorefreshListView header =
                new StikkyHeaderPulltorefreshListView(mListView.getContext(), mListView, mHeader, mMinHeight, mAnimator);
        header.init();
        return header;
    }
}
