package com.draradex.rrgf.newpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.draradex.rrgf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SharePopTest {

    /** No WeChat client here: the share ends in the "not installed" tip under the failure text. */
    @Test
    public void wechatShareWithoutTheClientTellsItIsNotInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharePop pop = new SharePop(activity, R.style.sharepopuStyle);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        ShadowLooper.idleMainLooper(); // ButterKnife's debounce takes one click per frame

        pop.popView.findViewById(R.id.btn_weixin).performClick();
        assertFalse(pop.isShowing());
        ShadowLooper.idleMainLooper(); // the answer, and the debounce re-arms

        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
        assertEquals(activity.getString(R.string.stationmainactivity_2) + "\n"
                + activity.getString(R.string.loginactivity_2), text.getText().toString());
    }
}
