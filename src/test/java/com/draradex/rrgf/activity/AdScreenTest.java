package com.draradex.rrgf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.LangConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The opening ad screen against an ad host with no ads. */
public class AdScreenTest extends ServerTest {

    @Test
    public void withNoAdTheAppGoesOnToTheMainScreen() throws Exception {
        // The ad is asked for only in Chinese.
        SharedPrefUtil.putInt(MyApplication.getAppContext(), SharedPreKey.LAN, LangConstant.LANGUAGE_ZH);
        final AdActivity a = Robolectric.buildActivity(AdActivity.class).setup().get();
        await(a::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
