/*
 * Checks that SubScrollView tells its listener when the inner scroll position crosses the toggle
 * position: 1 going down past it and -1 coming back, with nothing for moves on the same side.
 */
package com.draradex.rrgf.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubScrollViewTest {

    @Test
    public void reportsCrossingTheTogglePositionEachWay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubScrollView scrollView = new SubScrollView(activity);
        // 2000 px of content in a view 500 px high leaves room to scroll to 300.
        View content = new View(activity);
        content.setMinimumHeight(2000);
        scrollView.getRefreshableView().addView(content);
        activity.setContentView(scrollView, new ViewGroup.LayoutParams(100, 500));
        // Idling finishes layout so the scrollTo calls can move.
        ShadowLooper.idleMainLooper();
        final StringBuilder heard = new StringBuilder();
        scrollView.setOnScrollOverTogglePosListener(new SubScrollView.ScrollOverTogglePosListener() {
            @Override
            public void onScrollOverTogglePos(int togglePos) {
                heard.append(togglePos).append(' ');
            }
        });
        // Set after the listener, at 160.
        scrollView.setTogglePos(160);

        // 100 is above 160: nothing; 200 crosses it: 1; 300 stays past it: nothing; 0 crosses
        // back: -1, giving "1 -1 ".
        scrollView.getRefreshableView().scrollTo(0, 100);
        scrollView.getRefreshableView().scrollTo(0, 200);
        scrollView.getRefreshableView().scrollTo(0, 300);
        scrollView.getRefreshableView().scrollTo(0, 0);
        assertEquals("1 -1 ", heard.toString());
    }
}
