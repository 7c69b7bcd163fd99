package com.draradex.rrgf.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draradex.rrgf.fragment.HomePageFragment;
import com.draradex.rrgf.fragment.MineFragmentVisitor;
import com.draradex.rrgf.net.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen's tabs. */
public class MainActivityTest extends ServerTest {

    @Test
    public void aVisitorSeesTheHomeTabAndTheVisitorsMineTab() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.fragmentTabHost.findFragmentByIndex(0) instanceof HomePageFragment);
        a.fragmentTabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.fragmentTabHost.findFragmentByIndex(2) instanceof MineFragmentVisitor);
    }
}
