/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, the app's fork, which
 * adds OnScrollChanged / setOnScrollChanged; not served by Maven Central). Own small version
 * written from the app's calls: a layout that holds the refreshable view between a header and a
 * footer label. Pulling past the edge of the content (down at its start, or up at its end, as the
 * mode permits) and letting go refreshes; setRefreshing() refreshes from code. A refresh calls the
 * refresh listener at once (from code: once the header is shown, on the next pass of the main
 * loop); onRefreshComplete() ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;

/**
 * Holds the refreshable view in a frame between a header and a footer text label, and turns a pull
 * past the content's edge into refresh states. Unlike the library, whose loading layouts scroll
 * the whole layout, a pull here only stretches a label's minimum size, and the release point is a
 * fixed 64dp rather than the header's size.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2.0f;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /** The fork's hook: hears the pull offset as a scroll position (negative while pulled down). */
    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    protected T mRefreshableView;
    private final FrameLayout mRefreshableViewWrapper;
    private final TextView mHeaderLabel;
    private final TextView mFooterLabel;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private OnPullEventListener<T> mOnPullEventListener;
    private OnScrollChanged mOnScrollChanged;

    private boolean mIsBeingDragged;
    private float mInitialMotion, mLastMotion, mLastOther;
    private int mPullOffset;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes go only to the refreshable view; unlike the library, this stub reads no
        // pull mode or other setting from them, so the mode stays PULL_FROM_START until setMode is
        // called.
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLabel = makeLabel(context);
        mFooterLabel = makeLabel(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boolean vertical = getOrientation() == VERTICAL;
        super.addView(mHeaderLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableViewWrapper, -1, vertical
                ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        super.addView(mFooterLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView makeLabel(Context context) {
        TextView label = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public Orientation getPullToRefreshScrollDirection() {
        // Always VERTICAL here, and none of the stub subclasses override it, while the library
        // declares it abstract for each subclass to answer.
        return Orientation.VERTICAL;
    }

    protected boolean isReadyForPullStart() {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL
                ? !mRefreshableView.canScrollVertically(-1) : !mRefreshableView.canScrollHorizontally(-1);
    }

    protected boolean isReadyForPullEnd() {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL
                ? !mRefreshableView.canScrollVertically(1) : !mRefreshableView.canScrollHorizontally(1);
    }

    /** The frame that holds the refreshable view (and an adapter view's empty view). */
    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    /** Children given by a layout go into the refreshable view when it can hold them. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof android.view.ViewGroup
                && !(mRefreshableView instanceof android.widget.AdapterView)) {
            ((android.view.ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode != null) {
            mMode = mode;
        }
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        mOnScrollChanged = onScrollChanged;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Starts a refresh from code (from the start, unless the mode only permits the end). */
    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored, so the listener is always called on a later main-loop pass; in the
        // library, false calls the listener at once without scrolling to the header.
        if (isRefreshing()) {
            return;
        }
        mCurrentMode = mMode.permitsEnd() && !mMode.permitsStart() ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        setState(State.MANUAL_REFRESHING);
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    private void setState(State state) {
        mState = state;
        TextView label = mCurrentMode == Mode.PULL_FROM_END ? mFooterLabel : mHeaderLabel;
        switch (state) {
            case RESET:
                setPullOffset(0);
                mHeaderLabel.setVisibility(GONE);
                mFooterLabel.setVisibility(GONE);
                break;
            case PULL_TO_REFRESH:
                label.setText(R.string.stub_ptr_pull);
                label.setVisibility(VISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                label.setText(R.string.stub_ptr_release);
                label.setVisibility(VISIBLE);
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                setPullOffset(0);
                label.setText(R.string.stub_ptr_refreshing);
                label.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, mState, mCurrentMode);
        }
        if (state == State.REFRESHING) {
            callRefreshListener();
        } else if (state == State.MANUAL_REFRESHING) {
            // from code the header first scrolls into view, so the listener is called afterwards
            post(new Runnable() {
                @Override
                public void run() {
                    if (mState == State.MANUAL_REFRESHING) {
                        callRefreshListener();
                    }
                }
            });
        }
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /** The pulled label grows with the pull; the offset is reported as a scroll position. */
    private void setPullOffset(int offset) {
        int old = mPullOffset;
        mPullOffset = offset;
        if (offset != 0) {
            TextView label = offset < 0 ? mHeaderLabel : mFooterLabel;
            label.setMinimumHeight(Math.abs(offset));
            label.setMinimumWidth(Math.abs(offset));
        } else {
            mHeaderLabel.setMinimumHeight(0);
            mHeaderLabel.setMinimumWidth(0);
            mFooterLabel.setMinimumHeight(0);
            mFooterLabel.setMinimumWidth(0);
        }
        if (mOnScrollChanged != null && old != offset) {
            boolean vertical = getOrientation() == VERTICAL;
            mOnScrollChanged.onScroll(vertical ? 0 : offset, vertical ? offset : 0,
                    vertical ? 0 : old, vertical ? old : 0);
        }
    }

    private int refreshThreshold() {
        // A fixed 64dp, e.g. 192 px at density 3, where the library compares the pull with the
        // header's measured size.
        return (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mMode == Mode.MANUAL_REFRESH_ONLY || isRefreshing()) {
            return false;
        }
        boolean vertical = getOrientation() == VERTICAL;
        float main = vertical ? event.getY() : event.getX();
        float other = vertical ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialMotion = mLastMotion = main;
                mLastOther = other;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = main - mLastMotion;
                if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(other - mLastOther)) {
                    if (diff > 0 && mMode.permitsStart() && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mIsBeingDragged = true;
                    } else if (diff < 0 && mMode.permitsEnd() && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mIsBeingDragged = true;
                    }
                    if (mIsBeingDragged) {
                        mInitialMotion = mLastMotion = main;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsBeingDragged) {
            return false;
        }
        boolean vertical = getOrientation() == VERTICAL;
        float main = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mLastMotion = main;
                int pull = Math.round((mInitialMotion - main) / FRICTION);
                pull = mCurrentMode == Mode.PULL_FROM_START ? Math.min(pull, 0) : Math.max(pull, 0);
                setPullOffset(pull);
                State next = Math.abs(pull) >= refreshThreshold() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                if (pull != 0 && next != mState) {
                    setState(next);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                setState(mState == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                return true;
            default:
                return true;
        }
    }
}
