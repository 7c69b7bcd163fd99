/*
 * Checks the launcher against the IS_FIRST_INSTALL setting. With the setting unset, a three-page
 * guide is shown, and the button on its last page starts MainActivity and writes the flag as
 * false. With the flag already false, the screen starts MainActivity and finishes at once.
 */
package com.draradex.rrgf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher: the guide on a first launch, straight to the main screen later. */
public class WelcomeActivityTest extends ServerTest {

    @Test
    public void firstLaunchShowsTheGuideAndItsButtonOpensTheMainScreen() {
        Activity a = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        int last = pager.getAdapter().getCount() - 1;
        assertEquals(2, last);
        // instantiateItem needs a container. A spare FrameLayout yields the last page's view
        // without scrolling the pager, and child 1 of that page is the button.
        RelativeLayout page = (RelativeLayout) pager.getAdapter()
                .instantiateItem(new FrameLayout(a), last);
        page.getChildAt(1).performClick();
        // Idling runs anything the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means this passes only if the flag was actually written as false,
        // not merely left unset.
        assertTrue(!SharedPrefUtil.getBoolean(MyApplication.getAppContext(), SharedPreKey.IS_FIRST_INSTALL, true));
    }

    @Test
    public void laterLaunchGoesStraightToTheMainScreen() {
        SharedPrefUtil.putBoolean(MyApplication.getAppContext(), SharedPreKey.IS_FIRST_INSTALL, false);
        Activity a = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
