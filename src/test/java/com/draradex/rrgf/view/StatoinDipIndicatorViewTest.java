/*
 * Checks the dip selector: setDip marks the matching item selected without calling the listener,
 * while a tap selects an item and reports its value. The view comes from
 * StatoinDipIndicatorView_.build inside a Robolectric activity.
 */
package com.draradex.rrgf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.draradex.rrgf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StatoinDipIndicatorViewTest {

    @Test
    public void tapReportsTheDipAndSetDipOnlySelects() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatoinDipIndicatorView view = StatoinDipIndicatorView_.build(activity, null);
        // Each reported value is appended with a space, so the text also shows how many callbacks
        // ran.
        final StringBuilder heard = new StringBuilder();
        view.setOnValueChoosedListener(new StatoinDipIndicatorView.OnValueChoosedListener() {
            @Override
            public void onValueChoosed(int value) {
                heard.append(value).append(' ');
            }
        });

        // 30 selects item3; heard stays empty because setDip only selects.
        view.setDip(30);
        assertTrue(view.findViewById(R.id.item3).isSelected());
        assertEquals("", heard.toString());

        // item4 is tapped twice but "60 " appears once: the second tap on the already selected
        // item is expected to report nothing, and item3 loses its selection.
        view.findViewById(R.id.item4).performClick();
        view.findViewById(R.id.item4).performClick();
        assertFalse(view.findViewById(R.id.item3).isSelected());
        assertEquals("60 ", heard.toString());
    }
}
