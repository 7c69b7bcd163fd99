/*
 * Checks under Robolectric that a SubToolbar built on a live activity shows the title it is given,
 * keeps its right view gone until right text is set, sends a tap on that view to the screen's
 * onRightClick, and finishes the screen on a tap of the left view.
 */
package com.draradex.rrgf.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubToolbarTest {

    /**
     * Counts onRightClick calls, so the assertion after the tap shows that the toolbar reached the
     * activity it was built with.
     */
    public static class Host extends AbstractActivity {
        int rightClicks;

        @Override
        public void onRightClick() {
            rightClicks++;
        }
    }

    @Test
    public void showsTitleAndCallsTheScreenBack() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SubToolbar toolbar = new SubToolbar(host);
        toolbar.setMidText("Plant");
        assertEquals("Plant", ((TextView) toolbar.findViewById(R.id.sub_toolbar_mid)).getText().toString());

        TextView right = (TextView) toolbar.findViewById(R.id.sub_toolbar_right);
        assertEquals(View.GONE, right.getVisibility());
        toolbar.setRightText("Save");
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();
        assertEquals(1, host.rightClicks);

        toolbar.findViewById(R.id.sub_toolbar_left).performClick();
        assertTrue(host.isFinishing());
    }
}
