/*
 * Checks that clicking a radio button in the collector's sub tab strip reports that tab's position
 * to the listener.
 */
package com.draradex.rrgf.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.draradex.rrgf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubPagerTabStripForCollectorTest {

    @Test
    public void choosingATabReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubPagerTabStripForCollector strip = SubPagerTabStripForCollector_.build(activity, null);
        final StringBuilder heard = new StringBuilder();
        strip.setOnPagerTabChoosedListener(new SubPagerTabStripForCollector.OnPagerTabChoosedListener() {
            @Override
            public void onPagerTabChoosed(int position) {
                heard.append(position);
            }
        });

        // rbtnsub_2 reports position 1 and rbtnsub_1 reports 0, so the button numbers run one
        // above the positions; "10" also fixes the order of the two reports.
        strip.findViewById(R.id.rbtnsub_2).performClick();
        strip.findViewById(R.id.rbtnsub_1).performClick();
        assertEquals("10", heard.toString());
    }
}
