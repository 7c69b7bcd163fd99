/*
 * Checks that a TabIndicator selects a child when it is set by code and when it is tapped, leaving
 * the earlier child unselected, and that its listener hears the tap but not the choice made by
 * setIndicatorByHand.
 */
package com.draradex.rrgf.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TabIndicatorTest {

    @Test
    public void tapSelectsAndReportsOnlyUserChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabIndicator indicator = new TabIndicator(activity);
        for (int i = 0; i < 3; i++) {
            indicator.addView(new TextView(activity));
        }
        // Collects each position the listener reports; ending as "2" proves that
        // setIndicatorByHand(1) reported nothing and the tap on child 2 reported once.
        final StringBuilder heard = new StringBuilder();
        indicator.setIndicatorListener(new TabIndicator.IndicatorClickedListener() {
            @Override
            public void onIndicatorClicked(int pos) {
                heard.append(pos);
            }
        });

        indicator.setIndicatorByHand(1);
        assertTrue(indicator.getChildAt(1).isSelected());
        indicator.getChildAt(2).performClick();
        assertTrue(indicator.getChildAt(2).isSelected());
        assertEquals(false, indicator.getChildAt(1).isSelected());
        assertEquals("2", heard.toString());
    }
}
