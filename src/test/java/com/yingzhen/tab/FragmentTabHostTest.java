package com.yingzhen.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The main screen's tabs: one fragment per tab, tagged by its index, kept while hidden. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTabHostTest {

    public static class Home extends Fragment {
    }

    public static class Visitor extends Fragment {
    }

    public static class Mine extends Fragment {
    }

    public static class Host extends FragmentActivity {
        FragmentTabHost tabs;
        TabView[] views = new TabView[3];

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            tabs = new FragmentTabHost(this);
            setContentView(tabs);
            tabs.setup(this, getSupportFragmentManager());
            for (int i = 0; i < 3; i++) {
                views[i] = new TabView(this);
                views[i].setSelected(i == 0);
            }
            tabs.addFragment(0, Home.class, views[0], null);
            tabs.addFragment(1, Visitor.class, views[1], null);
            tabs.addFragment(2, Visitor.class, views[2], null);
        }
    }

    @Test
    public void tabsShowTheirFragmentsAndTellOfChangesAndDoubleTaps() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentTabHost tabs = host.tabs;
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(tabs.findFragmentByIndex(0) instanceof Home);
        assertNull(tabs.findFragmentByIndex(1));

        final List<String> heard = new ArrayList<>();
        tabs.setOnTabChangedListener(new FragmentTabHost.OnTabChangedListener() {
            @Override
            public void onTabChanged(int oldTabIndex, int newTabIndex) {
                heard.add(oldTabIndex + ">" + newTabIndex);
            }
        });
        tabs.setOnTabDoubleClickedListener(new FragmentTabHost.OnTabDoubleClickedListener() {
            @Override
            public void onTabDoubleClicked(int tabIndex) {
                heard.add("double " + tabIndex);
            }
        });

        host.views[1].performClick();
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(tabs.findFragmentByIndex(0).isHidden());
        assertTrue(host.views[1].isSelected());
        assertFalse(host.views[0].isSelected());

        host.views[1].performClick();
        assertEquals("[0>1, double 1]", heard.toString());

        // the "Me" tab changes its fragment on login: replaced at once while shown
        tabs.setCurrentTab(2);
        assertTrue(tabs.findFragmentByIndex(2) instanceof Visitor);
        tabs.replace(2, Mine.class, null);
        assertTrue(tabs.findFragmentByIndex(2) instanceof Mine);
        assertFalse(tabs.findFragmentByIndex(2).isHidden());
    }
}
