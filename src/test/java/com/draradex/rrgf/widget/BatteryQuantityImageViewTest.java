/*
 * Checks that the battery image turns a charge fraction into one drawable-state attribute per
 * level, with 0.2 still in level 1 and 0.21 in level 2.
 */
package com.draradex.rrgf.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.draradex.rrgf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BatteryQuantityImageViewTest {

    /**
     * Linear search of a drawable-state array; returns true on the first match and false for an
     * empty array.
     */
    private static boolean hasState(int[] states, int state) {
        for (int s : states) {
            if (s == state) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void levelUpperBoundsAreInclusive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BatteryQuantityImageView iv = new BatteryQuantityImageView(activity, null);

        // 0.2 is exactly at level 1's upper bound and must stay in level 1.
        iv.setElectricQuantity(new BigDecimal("0.2"));
        assertTrue(hasState(iv.getDrawableState(), R.attr.electric_quantity_1));

        // Just above the bound the state must switch to level 2, and level 1 must be gone, so the
        // old state is replaced, not added to.
        iv.setElectricQuantity(new BigDecimal("0.21"));
        assertTrue(hasState(iv.getDrawableState(), R.attr.electric_quantity_2));
        assertFalse(hasState(iv.getDrawableState(), R.attr.electric_quantity_1));
    }
}
