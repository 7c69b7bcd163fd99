package com.draradex.rrgf.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.draradex.commonwidget.widget.SubToolbar.OnToolbarClickListener;
import com.draradex.rrgf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubToolbarTest {

    public static class Host extends Activity implements OnToolbarClickListener {
        String clicks = "";

        @Override
        public void onLeftClick() {
            clicks += "L";
        }

        @Override
        public void onRightClick() {
            clicks += "R";
        }
    }

    @Test
    public void showsTitleAndCallsHostBack() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SubToolbar toolbar = new SubToolbar(host);
        toolbar.setMidText("Plant");
        assertEquals("Plant", ((TextView) toolbar.findViewById(R.id.sub_toolbar_mid)).getText().toString());

        TextView right = (TextView) toolbar.findViewById(R.id.sub_toolbar_right);
        assertEquals(View.GONE, right.getVisibility());
        toolbar.setRightText("Save");
        assertEquals(View.VISIBLE, right.getVisibility());

        toolbar.findViewById(R.id.sub_toolbar_left).performClick();
        right.performClick();
        assertEquals("LR", host.clicks);
    }

    @Test
    public void backFinishesPlainActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SubToolbar(activity).findViewById(R.id.sub_toolbar_left).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
