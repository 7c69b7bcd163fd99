package com.draradex.rrgf.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;

/**
 * The plant page's pull-to-refresh scroll view. It tells the listener when the page scrolls down
 * past the toggle position (1) and when it comes back above it (-1), so the page can show its
 * sticky tab bar.
 */
public class SubScrollView extends PullToRefreshBase<RefreshInnerNestedScrollView> {

    private int mTogglePos;
    private boolean mOverTogglePos;
    private ScrollOverTogglePosListener mListener;

    public SubScrollView(Context context) {
        super(context);
    }

    public SubScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RefreshInnerNestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        RefreshInnerNestedScrollView scrollView = new RefreshInnerNestedScrollView(context, attrs);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                checkTogglePos(scrollY);
            }
        });
        return scrollView;
    }

    /** The scroll distance, in pixels, past which the page counts as scrolled down. */
    public void setTogglePos(int togglePos) {
        mTogglePos = togglePos;
        checkTogglePos(getRefreshableView().getScrollY());
    }

    public void setOnScrollOverTogglePosListener(ScrollOverTogglePosListener listener) {
        this.mListener = listener;
    }

    private void checkTogglePos(int scrollY) {
        boolean over = scrollY >= mTogglePos;
        if (over != mOverTogglePos) {
            mOverTogglePos = over;
            if (mListener != null) {
                mListener.onScrollOverTogglePos(over ? 1 : -1);
            }
        }
    }

    public interface ScrollOverTogglePosListener {
        /** @param togglePos 1 when scrolled down past the toggle position, -1 when back above it */
        void onScrollOverTogglePos(int togglePos);
    }
}
