/*
 * Drives a FragmentTabHost holding two tabs of one empty fragment class: the first tab starts
 * selected, a tap on the second switches to it and reports both indices, and a second tap on the
 * tab already shown reports a double tap rather than another change. After the switch the first
 * fragment must be hidden and the second must exist.
 */
package com.yingzhen.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FragmentTabHostTest {

    /**
     * Fragment classes must be public with a no-argument constructor so the fragment manager can
     * recreate them, and a static nested class meets that.
     */
    public static class PageFragment extends Fragment {
    }

    @Test
    public void tapsSwitchFragmentsAndASecondTapIsADoubleTap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentTabHost host = new FragmentTabHost(activity);
        activity.setContentView(host);
        host.setup(activity, activity.getSupportFragmentManager());
        TabView tab0 = new TabView(activity);
        TabView tab1 = new TabView(activity);
        host.addFragment(0, PageFragment.class, tab0, null);
        host.addFragment(1, PageFragment.class, tab1, null);
        // Both listeners append to one string, so a single assertion checks the order too: the
        // change from 0 to 1, then the double tap on 1, and nothing else.
        final StringBuilder heard = new StringBuilder();
        host.setOnTabChangedListener(new FragmentTabHost.OnTabChangedListener() {
            @Override
            public void onTabChanged(int oldTabIndex, int newTabIndex) {
                heard.append("changed ").append(oldTabIndex).append(newTabIndex).append(' ');
            }
        });
        host.setOnTabDoubleClickedListener(new FragmentTabHost.OnTabDoubleClickedListener() {
            @Override
            public void onTabDoubleClicked(int tabIndex) {
                heard.append("double ").append(tabIndex);
            }
        });

        assertEquals(0, host.getCurrentTab());
        assertTrue(tab0.isSelected());
        tab1.performClick();
        tab1.performClick();

        assertEquals("changed 01 double 1", heard.toString());
        assertTrue(tab1.isSelected());
        assertTrue(host.findFragmentByIndex(0).isHidden());
        assertNotNull(host.findFragmentByIndex(1));
    }
}
