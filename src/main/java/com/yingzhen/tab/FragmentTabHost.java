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
 * Tabs of fragments: a content area above a row of {@link TabView}s. The fragment of tab i is added
 * under the tag "" + i and kept (hidden) when another tab shows.
 */
public class FragmentTabHost extends LinearLayout {

    private static final long DOUBLE_CLICK_TIME = 400;

    public interface OnTabChangedListener {
        void onTabChanged(int oldTabIndex, int newTabIndex);
    }

    public interface OnTabDoubleClickedListener {
        void onTabDoubleClicked(int tabIndex);
    }

    private static class Tab {
        Class<? extends Fragment> clazz;
        Bundle args;
        TabView tabView;
    }

    private final FrameLayout content;
    private final LinearLayout tabBar;
    private final SparseArray<Tab> tabs = new SparseArray<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int currentTab = -1;
    private long lastClickTime;
    private OnTabChangedListener onTabChangedListener;
    private OnTabDoubleClickedListener onTabDoubleClickedListener;

    public FragmentTabHost(Context context) {
        this(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setup(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void addFragment(final int index, Class<? extends Fragment> clazz, TabView tabView, Bundle args) {
        Tab tab = new Tab();
        tab.clazz = clazz;
        tab.args = args;
        tab.tabView = tabView;
        tabs.put(index, tab);
        tabBar.addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (index == currentTab) {
                    if (now - lastClickTime < DOUBLE_CLICK_TIME && onTabDoubleClickedListener != null) {
                        onTabDoubleClickedListener.onTabDoubleClicked(index);
                    }
                } else {
                    setCurrentTab(index);
                }
                lastClickTime = now;
            }
        });
    }

    /** Puts another fragment class on a tab; the old fragment of that tab is removed. */
    public void replace(int index, Class<? extends Fragment> clazz, Bundle args) {
        Tab tab = tabs.get(index);
        tab.clazz = clazz;
        tab.args = args;
        Fragment old = findFragmentByIndex(index);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (old != null) {
            ft.remove(old);
        }
        if (index == currentTab) {
            ft.add(content.getId(), Fragment.instantiate(context, clazz.getName(), args), "" + index);
        }
        ft.commitNowAllowingStateLoss();
    }

    public Fragment findFragmentByIndex(int index) {
        return fragmentManager.findFragmentByTag("" + index);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int index) {
        Tab tab = tabs.get(index);
        if (tab == null || index == currentTab) {
            return;
        }
        int old = currentTab;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment oldFragment = old < 0 ? null : findFragmentByIndex(old);
        if (oldFragment != null) {
            ft.hide(oldFragment);
        }
        Fragment fragment = findFragmentByIndex(index);
        if (fragment == null) {
            ft.add(content.getId(), Fragment.instantiate(context, tab.clazz.getName(), tab.args), "" + index);
        } else {
            ft.show(fragment);
        }
        ft.commitNowAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.valueAt(i).tabView.setSelected(tabs.keyAt(i) == index);
        }
        if (onTabChangedListener != null && old >= 0) {
            onTabChangedListener.onTabChanged(old, index);
        }
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.onTabChangedListener = listener;
    }

    public void setOnTabDoubleClickedListener(OnTabDoubleClickedListener listener) {
        this.onTabDoubleClickedListener = listener;
    }
}
