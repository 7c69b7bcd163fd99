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

/**
 * Tabs of fragments: the current tab's fragment above a bar of TabViews. Each tab's fragment is
 * made when its tab is first shown and kept (hidden) while another tab is current; its tag is the
 * tab's index ("0", "1", ...). Two taps on the current tab within 400 ms are a double tap.
 */
public class FragmentTabHost extends LinearLayout {

    private static final long DOUBLE_TAP_MS = 400;

    private FrameLayout content;
    private LinearLayout tabBar;
    private FragmentManager fragmentManager;
    private Context fragmentContext;
    private final SparseArray<TabInfo> tabs = new SparseArray<>();
    private int currentTab = -1;
    private long lastTapTime;
    private OnTabChangedListener onTabChangedListener;
    private OnTabDoubleClickedListener onTabDoubleClickedListener;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays out the content above the tab bar; fragments go through fragmentManager. */
    public void setup(Context context, FragmentManager fragmentManager) {
        this.fragmentContext = context;
        this.fragmentManager = fragmentManager;
        setOrientation(VERTICAL);
        content = new FrameLayout(getContext());
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new LinearLayout(getContext());
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Adds the tab at index with its view and the class (and arguments) of its fragment. */
    public void addFragment(final int index, Class<? extends Fragment> cls, TabView tabView, Bundle args) {
        tabs.put(index, new TabInfo(cls, args, tabView));
        tabBar.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabTapped(index);
            }
        });
        if (currentTab == -1 && tabView.isSelected()) {
            setCurrentTab(index);
        }
    }

    private void onTabTapped(int index) {
        long now = SystemClock.uptimeMillis();
        if (index == currentTab) {
            if (now - lastTapTime <= DOUBLE_TAP_MS && onTabDoubleClickedListener != null) {
                onTabDoubleClickedListener.onTabDoubleClicked(index);
            }
        } else {
            setCurrentTab(index);
        }
        lastTapTime = now;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Shows the tab's fragment (made if needed), hides the current one, and tells the listener. */
    public void setCurrentTab(int index) {
        TabInfo info = tabs.get(index);
        if (info == null || index == currentTab) {
            return;
        }
        int old = currentTab;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment oldFragment = findFragmentByIndex(old);
        if (oldFragment != null) {
            ft.hide(oldFragment);
        }
        Fragment fragment = findFragmentByIndex(index);
        if (fragment == null) {
            ft.add(content.getId(), Fragment.instantiate(fragmentContext, info.cls.getName(), info.args), tag(index));
        } else {
            ft.show(fragment);
        }
        ft.commitNowAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.valueAt(i).view.setSelected(tabs.keyAt(i) == index);
        }
        if (onTabChangedListener != null) {
            onTabChangedListener.onTabChanged(old, index);
        }
    }

    /** The fragment of the tab at index, null before the tab was first shown. */
    public Fragment findFragmentByIndex(int index) {
        return fragmentManager == null ? null : fragmentManager.findFragmentByTag(tag(index));
    }

    /** Gives the tab at index another fragment class; a shown fragment is replaced at once. */
    public void replace(int index, Class<? extends Fragment> cls, Bundle args) {
        TabInfo info = tabs.get(index);
        if (info == null) {
            return;
        }
        tabs.put(index, new TabInfo(cls, args, info.view));
        Fragment old = findFragmentByIndex(index);
        if (old == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction().remove(old);
        if (index == currentTab) {
            ft.add(content.getId(), Fragment.instantiate(fragmentContext, cls.getName(), args), tag(index));
        }
        ft.commitNowAllowingStateLoss();
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.onTabChangedListener = listener;
    }

    public void setOnTabDoubleClickedListener(OnTabDoubleClickedListener listener) {
        this.onTabDoubleClickedListener = listener;
    }

    private static String tag(int index) {
        return "" + index;
    }

    private static class TabInfo {
        final Class<? extends Fragment> cls;
        final Bundle args;
        final TabView view;

        TabInfo(Class<? extends Fragment> cls, Bundle args, TabView view) {
            this.cls = cls;
            this.args = args;
            this.view = view;
        }
    }

    /** Told when another tab becomes current (oldTabIndex is -1 for the first). */
    public interface OnTabChangedListener {
        void onTabChanged(int oldTabIndex, int newTabIndex);
    }

    /** Told of a double tap on the current tab. */
    public interface OnTabDoubleClickedListener {
        void onTabDoubleClicked(int tabIndex);
    }
}
