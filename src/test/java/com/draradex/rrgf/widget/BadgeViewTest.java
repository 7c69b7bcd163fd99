/*
 * Checks that BadgeView, attached to a target, puts a FrameLayout holding the target and then the
 * badge into the target's old slot in its parent, and shows the count as text.
 */
package com.draradex.rrgf.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BadgeViewTest {

    @Test
    public void showsCountOverItsTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The icon is placed second so the test can see that the wrapping container takes index 1,
        // the icon's former place.
        LinearLayout tab = new LinearLayout(activity);
        tab.addView(new View(activity));
        ImageView icon = new ImageView(activity);
        tab.addView(icon);

        BadgeView badge = new BadgeView(activity);
        badge.setTargetView(icon);
        badge.setBadgeCount(12);

        assertEquals("12", badge.getText().toString());
        // The icon sits at index 0 and the badge at index 1, so the badge is drawn over the icon.
        FrameLayout container = (FrameLayout) tab.getChildAt(1);
        assertSame(icon, container.getChildAt(0));
        assertSame(badge, container.getChildAt(1));
    }
}
