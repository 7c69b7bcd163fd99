/*
 * Keeps a sticky header in step with a PullToRefreshListView. init adds a zero-height Space as a
 * list header, runs the base setup, then wires three listeners. List scrolls turn the first
 * visible child's position into an offset; pull overscroll passes the negated vertical scroll; and
 * a RESET pull event returns the header to 0 after 400 ms. Every path ends in the base class's
 * onScroll, while a caller's listener given through setOnScrollListener still gets every list
 * scroll event.
 */
package it.valnetia.stikkyheader.core;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class StikkyHeaderPulltorefreshListView extends StikkyHeader {

	private final PullToRefreshListView mListView;
	private View mFakeHeader;


    /**
     * When false, only pull overscroll is ignored; ordinary list scrolling still moves the header.
     */
    private boolean enableScrollDown = true;
	private AbsListView.OnScrollListener mDelegateOnScrollListener;

	/*package*/ StikkyHeaderPulltorefreshListView(Context context, PullToRefreshListView listView, View header, int hh, HeaderAnimator animator){
		super(context, header, hh, animator);
		mListView = listView;
	}


    public void setEnableScrollDown(boolean enableScrollDown) {
        this.enableScrollDown = enableScrollDown;
    }

    @Override
    protected View getScrollingView() {
        return mListView;
    }


    /**
     * createFakeHeader must come first because setHeightHeader dereferences mFakeHeader and would
     * fail on null if called before it exists.
     */
    @Override
	protected void init(){
		createFakeHeader();
		super.init();
		setStickyOnScrollListener();

	}

	private void createFakeHeader(){
		// A blank list header whose height follows mHeightHeader, so the list's real rows begin
		// below a gap of the sticky header's height.
		mFakeHeader = new Space(mContext);
		mFakeHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		mListView.getRefreshableView().addHeaderView(mFakeHeader);
	}

	@Override
	protected void setHeightHeader(int heightHeader) {
		super.setHeightHeader(heightHeader);
		ViewGroup.LayoutParams lp = mFakeHeader.getLayoutParams();
		lp.height = heightHeader;
		mFakeHeader.setLayoutParams(lp);
	}


    /**
     * Rounds to the nearest pixel: 50 dp at density 2.0 gives (int)(100 + 0.5) = 100, and at
     * density 1.5 gives 75.
     */
    private int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }




	private class StickyOnScrollListener implements AbsListView.OnScrollListener {

		private int mScrolledYList =0;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if(mDelegateOnScrollListener!=null)
				mDelegateOnScrollListener.onScrollStateChanged(view,scrollState);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Negated so that scrolling the content up passes a negative offset to the sticky
			// header.
			mScrolledYList  = - calculateScrollYList() ;
			StikkyHeaderPulltorefreshListView.this.onScroll(mScrolledYList);
			if(mDelegateOnScrollListener!=null)
				mDelegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	private void setStickyOnScrollListener() {
		PullToRefreshListView.OnScrollChanged onScrollChanged = new PullToRefreshBase.OnScrollChanged() {
			@Override
			public void onScroll(int l, int t, int oldl, int oldt) {
                if (!enableScrollDown) {
                    return;
                }
                // Ignore small upward scrolls near the top
                if (Math.abs(oldt) > Math.abs(t) && (
                        -t < dip2px(mContext, 50))) {
                    return;
                }
				// Reached on growing pulls, or on shrinking ones beyond 50 dp: at density 2.0, t
				// moving from -80 to -60 returns early since 60 < 100, while -150 to -120 arrives
				// here and passes 120.
				StikkyHeaderPulltorefreshListView.this.onScroll(-t);
			}
		};
		final StickyOnScrollListener listener = new StickyOnScrollListener();
		mListView.setOnScrollListener(listener);
		mListView.setOnScrollChanged(onScrollChanged);


		mListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				if (state == PullToRefreshBase.State.RESET) {
					// Move the header back to its start position once the pull is reset
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							StikkyHeaderPulltorefreshListView.this.onScroll(0);
						}
					}, 400);
				}

			}
		});

	}

	/**
	 * Estimates scrolled distance from the first visible child, assuming every row has that
	 * child's height. Example: first visible position 3, row height 100, child top -40,
	 * mHeightHeader 200: headerCount is 2, so 40 + 2*100 + 200 = 440.
	 */
	private int calculateScrollYList(){
		int height = 0;
		View child = mListView.getRefreshableView().getChildAt(0);
		// An empty list has no child, so the offset is 0.
		if (child == null) {
			return 0;
		}
		int headerCount = mListView.getRefreshableView().getFirstVisiblePosition() - 1;
        int adjustStickyHeader =  headerCount>=1?mHeightHeader:0;
		int firstVisPos = headerCount ;
        height = -(child.getTop()) + (firstVisPos*child.getHeight())+adjustStickyHeader;
		return height;

	}

	/**
	 * The delegate is only stored, because StickyOnScrollListener already holds the list's scroll
	 * listener slot and forwards each event to it.
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener delegateOnScrollListener) {
		mDelegateOnScrollListener = delegateOnScrollListener;
	}
}
