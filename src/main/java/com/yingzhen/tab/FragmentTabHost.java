/*
 * Builds a vertical layout with a content frame for tab fragments over a horizontal bar of tab
 * views, both keyed by caller-chosen indexes held in sparse arrays. setup must run before any tab
 * is added, because the first addFragment calls setCurrentTab, and show then uses the stored
 * FragmentManager and Context. Taps go through onTabTapped, which checks for a double tap and then
 * calls setCurrentTab. setCurrentTab updates the selected flags, runs show and tells the change
 * listener. replace swaps a tab's class and arguments by removing the old fragment, so that show
 * creates the new one under the same tag.
 */
package com.yingzhen.tab;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;

/**
 * Bottom tab bar with one fragment per tab, shown above the bar. A tab's fragment is made the
 * first time the tab is shown and is tagged with the tab's index ("0", "1", ...); switching tabs
 * hides the old fragment and shows the new one. Two taps on the same tab in a short time count as
 * a double tap.
 */
public class FragmentTabHost extends LinearLayout {

    /**
     * Measured in uptime milliseconds and inclusive: a second tap on the same tab 400 ms or less
     * after the first counts as a double tap.
     */
    static final long DOUBLE_TAP_MS = 400;

    private final FrameLayout mContent;
    private final LinearLayout mTabBar;
    /**
     * Keyed by tab index, not by position; SparseArray keeps its keys sorted, so loops over it run
     * in index order, not in the order tabs were added.
     */
    private final SparseArray<Class<? extends Fragment>> mClasses = new SparseArray<>();
    private final SparseArray<Bundle> mArgs = new SparseArray<>();
    private final SparseArray<View> mTabs = new SparseArray<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    /**
     * -1 means no tab has been shown yet; addFragment uses it to show the first tab, and
     * setCurrentTab sends no change event when leaving -1.
     */
    private int mCurrentTab = -1;
    /**
     * Reset to -1 after a double tap, so a third quick tap starts a new pair instead of firing the
     * double-tap listener again.
     */
    private int mLastTappedTab = -1;
    private long mLastTapTime;
    private OnTabChangedListener mOnTabChangedListener;
    private OnTabDoubleClickedListener mOnTabDoubleClickedListener;

    public FragmentTabHost(Context context) {
        this(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new FrameLayout(context);
        // show adds fragments to this container id, so the frame gets the id before any
        // transaction runs.
        mContent.setId(R.id.fragment_tabhost_content);
        // Zero height with weight 1 gives the content all the height the tab bar leaves.
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mTabBar = new LinearLayout(context);
        mTabBar.setOrientation(HORIZONTAL);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Must be called before addFragment, replace or setCurrentTab, since show uses both values
     * without a null check.
     */
    public void setup(Context context, FragmentManager fragmentManager) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
    }

    /** Adds a tab; the first tab added is shown at once. */
    public void addFragment(final int index, Class<? extends Fragment> cls, View tabView, Bundle args) {
        mClasses.put(index, cls);
        mArgs.put(index, args);
        mTabs.put(index, tabView);
        // Zero width with weight 1 splits the bar evenly, so with three tabs each takes a third.
        mTabBar.addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabTapped(index);
            }
        });
        // Only the first tab added is shown; later additions leave the current tab as it is.
        if (mCurrentTab == -1) {
            setCurrentTab(index);
        }
    }

    /** Puts another fragment class on a tab; the tab's current fragment is dropped. */
    public void replace(int index, Class<? extends Fragment> cls, Bundle args) {
        mClasses.put(index, cls);
        mArgs.put(index, args);
        Fragment old = findFragmentByIndex(index);
        if (old != null) {
            // Committed at once, so the lookup in show finds nothing under the tag and creates the
            // new class with the new arguments. A tab that is not current gets its new fragment
            // the next time it is shown.
            mFragmentManager.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        if (index == mCurrentTab) {
            show(index);
        }
    }

    public Fragment findFragmentByIndex(int index) {
        // Returns null before setup; the tag is the index in decimal, so index 2 is looked up as
        // "2".
        return mFragmentManager == null ? null : mFragmentManager.findFragmentByTag(String.valueOf(index));
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** Shows the tab's fragment; the listener hears of a change of tab. */
    public void setCurrentTab(int index) {
        // An index with no class is ignored, and no state changes.
        if (mClasses.get(index) == null) {
            return;
        }
        int old = mCurrentTab;
        mCurrentTab = index;
        // Every tab view is updated, so only the view whose key equals index ends up selected.
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.valueAt(i).setSelected(mTabs.keyAt(i) == index);
        }
        show(index);
        // Only a real change from a shown tab is reported. Re-selecting the current tab still runs
        // show, but the listener is not called.
        if (old != index && old != -1 && mOnTabChangedListener != null) {
            mOnTabChangedListener.onTabChanged(old, index);
        }
    }

    private void show(int index) {
        // A single transaction hides every other existing fragment and shows or adds the target.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mClasses.size(); i++) {
            Fragment fragment = findFragmentByIndex(mClasses.keyAt(i));
            // Tabs whose fragment has not been made yet return null here and are skipped.
            if (fragment != null && mClasses.keyAt(i) != index) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = findFragmentByIndex(index);
        if (fragment == null) {
            // Made from the class name with the stored arguments, which may be null.
            fragment = Fragment.instantiate(mContext, mClasses.get(index).getName(), mArgs.get(index));
            transaction.add(R.id.fragment_tabhost_content, fragment, String.valueOf(index));
        } else {
            transaction.show(fragment);
        }
        // Runs at once, so findFragmentByIndex finds the new fragment right after setCurrentTab
        // returns.
        transaction.commitNowAllowingStateLoss();
    }

    private void onTabTapped(int index) {
        long now = SystemClock.uptimeMillis();
        // For example, taps on tab 1 at 1000 ms and 1350 ms are 350 ms apart, so this is a double
        // tap; taps at 1000 ms and 1401 ms are not.
        boolean doubleTap = index == mLastTappedTab && now - mLastTapTime <= DOUBLE_TAP_MS;
        mLastTappedTab = doubleTap ? -1 : index;
        mLastTapTime = now;
        // Runs before the double-tap listener, so the listener sees the tab already shown. On a
        // double tap the tab is already current, so no change event is sent.
        setCurrentTab(index);
        if (doubleTap && mOnTabDoubleClickedListener != null) {
            mOnTabDoubleClickedListener.onTabDoubleClicked(index);
        }
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.mOnTabChangedListener = listener;
    }

    public void setOnTabDoubleClickedListener(OnTabDoubleClickedListener listener) {
        this.mOnTabDoubleClickedListener = listener;
    }

    public interface OnTabChangedListener {
        void onTabChanged(int oldTabIndex, int newTabIndex);
    }

    public interface OnTabDoubleClickedListener {
        void onTabDoubleClicked(int tabIndex);
    }
}
