/*
 * Shows DeletePop on a bare activity and taps its buttons. btn_3 only closes the pop. btn_1 closes
 * it and reports the delete action to the listener once.
 */
package com.draradex.rrgf.newpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeletePopTest {

    @Test
    public void deleteClosesThePopAndReportsDelete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        DeletePop pop = new DeletePop(activity);
        final List<Integer> actions = new ArrayList<>();
        // Collects each reported action type, so a missing or repeated report shows up in the size
        // checks.
        pop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                actions.add(action.getActionType());
            }
        });

        pop.showAtLocation(root, Gravity.TOP, 0, 0);
        assertTrue(pop.isShowing());
        // btn_3 dismisses without reporting anything.
        pop.popView.findViewById(R.id.btn_3).performClick();
        assertFalse(pop.isShowing());
        // No action reached the listener, so dismissing alone is silent.
        assertTrue(actions.isEmpty());

        // Shown again so the second button is tapped on a visible pop.
        pop.showAtLocation(root, Gravity.TOP, 0, 0);
        ShadowLooper.idleMainLooper(); // ButterKnife's debounce takes one click per frame
        pop.popView.findViewById(R.id.btn_1).performClick();
        ShadowLooper.idleMainLooper(); // lets the debounce re-arm for later clicks
        assertFalse(pop.isShowing());
        // One click, one report.
        assertEquals(1, actions.size());
        // The cast unboxes the list item so assertEquals compares two numbers rather than an
        // Integer with an int.
        assertEquals(DeletePop.ActionType.delete, (int) actions.get(0));
    }
}
