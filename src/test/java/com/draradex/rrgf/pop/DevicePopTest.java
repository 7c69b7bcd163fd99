/*
 * Opens DevicePop through its generated DevicePop_ factory, with the local-control row hidden. It
 * then taps btn_2 and checks that the pop closes and that its listener hears the delete-device
 * code exactly once.
 */
package com.draradex.rrgf.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.draradex.rrgf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DevicePopTest {

    @Test
    public void editReportsItsCodeAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The instance comes from the generated DevicePop_ class rather than a constructor.
        DevicePop pop = DevicePop_.getInstance_(activity);
        final StringBuilder heard = new StringBuilder();
        pop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                // Appending every code means a second report would appear as extra characters in
                // the final string.
                heard.append(action.getActionType());
            }
        });
        // Set before showing; the check below confirms the row keeps that visibility once the pop
        // is on screen.
        pop.setLocalCtrlVisiable(View.GONE);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        assertEquals(View.GONE, pop.popView.findViewById(R.id.lyLocalCtrl).getVisibility());
        pop.popView.findViewById(R.id.btn_2).performClick();
        // Runs the work the click posted before the pop's state is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(pop.isShowing());
        // Comparing strings catches a repeated report as well as a wrong code.
        assertEquals(String.valueOf(DevicePop.ActionType.DELETE_DEVICE), heard.toString());
    }
}
