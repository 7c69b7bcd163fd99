/*
 * Checks that RadioGroupLinear treats radio buttons nested inside child layouts as one group.
 * checkBySet with false checks a button silently, while a click on a nested button unchecks the
 * other one, updates the checked id and notifies the listener.
 */
package com.draradex.rrgf.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RadioGroupLinearTest {

    @Test
    public void nestedButtonsActAsOneGroup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioGroupLinear group = new RadioGroupLinear(activity);
        // Ids are set by hand because the group and its listener report buttons by id.
        RadioButton first = new RadioButton(activity);
        first.setId(1);
        RadioButton second = new RadioButton(activity);
        second.setId(2);
        // second sits inside a row, not directly in the group, so the group has to reach below its
        // direct children.
        LinearLayout row = new LinearLayout(activity);
        row.addView(second);
        group.addView(first);
        group.addView(row);
        final StringBuilder heard = new StringBuilder();
        group.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear g, int checkedId) {
                heard.append(checkedId);
            }
        });

        // With the flag false the button is checked but heard stays empty.
        group.checkBySet(1, false);
        assertTrue(first.isChecked());
        assertEquals("", heard.toString());

        // A click on the nested button must clear first, make 2 the checked id and call the
        // listener once.
        second.performClick();
        assertFalse(first.isChecked());
        assertEquals(2, group.getCheckedRadioButtonId());
        assertEquals("2", heard.toString());
    }
}
