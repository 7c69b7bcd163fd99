/*
 * Checks that CircleIndicator makes one child per page of its ViewPager and moves the selected
 * flag when the pager's current page changes.
 */
package com.draradex.rrgf.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.rrgf.widget.holder.CircleIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CircleIndicatorTest {

    @Test
    public void followsItsViewPager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // A minimal adapter: three plain Views, each added to the container and returned as its
        // own key, which isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        // After setViewPager the indicator is expected to hold three dots with the first one
        // selected, matching page 0.
        CircleIndicator indicator = new CircleIndicator(activity);
        indicator.setViewPager(pager);
        assertEquals(3, indicator.getChildCount());
        assertTrue(indicator.getChildAt(0).isSelected());

        // Jumping to page 2 without smooth scrolling changes the page at once, so the indicator
        // must follow before the next assertion: dot 0 cleared and dot 2 selected.
        pager.setCurrentItem(2, false);
        assertFalse(indicator.getChildAt(0).isSelected());
        assertTrue(indicator.getChildAt(2).isSelected());
    }
}
