/*
 * Uses two empty subclasses of AbstractActivity to check what the base gives every screen. That
 * covers references to itself and the application, a touch-down listener, finishing on the left
 * toolbar click, and telling status listeners about onDestroy. The file also checks
 * ActivityManager's stack popping by screen class. Finally it checks AppUtil's choice of language,
 * taken from the stored LAN setting or else from the JVM default locale.
 */
package com.draradex.rrgf.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.constant.LangConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

/** What every screen gets from its base, the stack of screens, and the app's language. */
@RunWith(RobolectricTestRunner.class)
public class AbstractActivityTest {

    /**
     * Screen and Home differ only by class, which is all popTopActivitys is given to find where to
     * stop.
     */
    public static class Screen extends AbstractActivity {
    }

    public static class Home extends AbstractActivity {
    }

    @Test
    public void screenKnowsItselfAndLeavesOnBackAndTellsItsListeners() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertSame(screen, screen.mPActivity);
        // mAppContext is the application object, not the activity.
        assertSame(RuntimeEnvironment.getApplication(), screen.mAppContext);

        final int[] touches = {0};
        screen.setOnActivityTouchDownListener(new AbstractActivity.OnActivityTouchDownListener() {
            @Override
            public void OnActivityTouch(MotionEvent ev) {
                touches[0]++;
            }
        });
        // Only ACTION_DOWN reaches the listener: a down followed by a move gives one call.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, 2, 0));
        assertEquals(1, touches[0]);

        final boolean[] destroyed = {false};
        screen.addListener(new SampleActivityStatusListener() {
            @Override
            public void onDestroy() {
                destroyed[0] = true;
            }
        });
        // onLeftClick only finishes the screen. The status listener's onDestroy runs once the
        // controller destroys it.
        screen.onLeftClick();
        assertTrue(screen.isFinishing());
        controller.destroy();
        assertTrue(destroyed[0]);
    }

    @Test
    public void poppingToAScreenFinishesOnlyThoseAboveIt() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Screen a = Robolectric.buildActivity(Screen.class).setup().get();
        Screen b = Robolectric.buildActivity(Screen.class).setup().get();
        ActivityManager stack = ActivityManager.getStackManager();
        stack.pushActivity(home);
        stack.pushActivity(a);
        stack.pushActivity(b);

        // Home was pushed first, so popping down to Home finishes a and b and leaves Home running.
        // popAllActivitys then finishes Home too.
        stack.popTopActivitys(Home.class);
        assertTrue(a.isFinishing());
        assertTrue(b.isFinishing());
        assertFalse(home.isFinishing());

        stack.popAllActivitys();
        assertTrue(home.isFinishing());
    }

    @Test
    public void chosenLanguageWinsOverTheSystemOne() {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            assertEquals(LangConstant.LANGUAGE_DE, AppUtil.getLanInt(RuntimeEnvironment.getApplication()));
            // A German system locale gives LANGUAGE_DE, while a Japanese one gives LANGUAGE_EN.
            Locale.setDefault(Locale.JAPAN);
            assertEquals(LangConstant.LANGUAGE_EN, AppUtil.getLanInt(RuntimeEnvironment.getApplication()));

            // Once LAN is stored, it wins over the system locale, and getAppLocale follows it.
            SharedPrefUtil.putInt(RuntimeEnvironment.getApplication(), SharedPreKey.LAN, LangConstant.LANGUAGE_ZH);
            assertEquals(LangConstant.LANGUAGE_ZH, AppUtil.getLanInt(RuntimeEnvironment.getApplication()));
            assertEquals(Locale.SIMPLIFIED_CHINESE, AppUtil.getAppLocale());
        } finally {
            // Locale.setDefault changes the whole JVM, so the earlier default is restored even
            // when an assert fails.
            Locale.setDefault(saved);
        }
    }
}
