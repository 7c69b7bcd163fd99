package com.draradex.rrgf.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;

/**
 * A pull-to-refresh scroll page that tells when its content scrolls past a toggle position: 1 when
 * it goes below it, -1 when it comes back above.
 */
public class SubScrollView extends PullToRefreshBase<RefreshInnerNestedScrollView> {

    public interface ScrollOverTogglePosListener {
        void onScrollOverTogglePos(int togglePos);
    }

    private int togglePos;
    private boolean below;
    private ScrollOverTogglePosListener listener;

    public SubScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RefreshInnerNestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        RefreshInnerNestedScrollView view = new RefreshInnerNestedScrollView(context, attrs);
        view.setId(android.R.id.list);
        view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                boolean nowBelow = scrollY > togglePos;
                if (nowBelow != below) {
                    below = nowBelow;
                    if (listener != null) {
                        listener.onScrollOverTogglePos(nowBelow ? 1 : -1);
                    }
                }
            }
        });
        return view;
    }

    public void setTogglePos(int togglePos) {
        this.togglePos = togglePos;
    }

    public void setOnScrollOverTogglePosListener(ScrollOverTogglePosListener listener) {
        this.listener = listener;
    }
}
