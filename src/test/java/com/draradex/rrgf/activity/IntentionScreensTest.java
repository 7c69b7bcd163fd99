/*
 * Covers planned plants from the home tab through their edit screens, checking the parameters the
 * server stores after each change. The plan helper creates a plan for the user and fills its
 * parameters from key/value pairs, some of which tests then overwrite. The first test opens a plan
 * from the list and edits its cost on the figures screen, where a delayed recompute also sends an
 * interest rate. The second test renames a plan. The third logs out and back in while the list is
 * open and expects the empty state, then the plan, to return. idle drains the main looper between
 * steps so clicks act on settled views.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.fragment.IntentionListFragment;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.IntentionEndpoints;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Planned plants: the home tab lists the user's, one is opened and its figures edited; the server keeps them. */
public class IntentionScreensTest extends ServerTest {

    @Test
    public void aPlannedPlantIsListedOpenedAndItsCostEdited() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        IntentionEndpoints.Intention plan = plan(a, "Barn roof");
        // a loan of 10 years at no interest
        plan.params.put("years", "10");
        plan.params.put("interest", "0");

        // Home tab: the toolbar switches to the planned plants.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // rbtn2 switches the home tab to the planned plants.
        main.findViewById(R.id.rbtn2).performClick();
        idle();
        // The list fragment is a child of the first tab's fragment and is found by its tag.
        final IntentionListFragment list = (IntentionListFragment) main.fragmentTabHost.findFragmentByIndex(0)
                .getChildFragmentManager().findFragmentByTag("intention");
        final ListView lv = ((PullToRefreshListView) list.getView().findViewById(R.id.lv)).getRefreshableView();
        // With one plan listed the adapter holds 3 entries, and the plan's row is at position 1.
        await(() -> lv.getAdapter().getCount() == 3);
        assertEquals("Barn roof", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tvIntentName)).getText().toString());
        // While a plan is listed, the empty-state create button is not shown.
        assertFalse(list.getView().findViewById(R.id.btn_empty_to_create).isShown());
        lv.performItemClick(null, 1, 1);
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(IntentionDetailActivity_.class.getName(), toDetail.getComponent().getClassName());

        // The detail shows it; its menu's "edit" opens the editors, the parameters one the figures.
        final IntentionDetailActivity detail = Robolectric.buildActivity(IntentionDetailActivity_.class, toDetail).setup().get();
        final TextView addr = detail.findViewById(R.id.tvAddr);
        // The address is the one the plan helper stored, so its appearance shows the detail has
        // loaded.
        await(() -> "Mill Lane 2".equals(addr.getText().toString()));
        idle();
        tapToolbarRight(detail);
        idle();
        ((View) ReflectionHelpers.getField(detail.pop, "popView")).findViewById(R.id.btn_edit).performClick();
        // The popup's edit button, reached by reflection, starts the edit screen.
        Intent toEdit = shadowOf(detail).getNextStartedActivity();
        EditStationIntentionActivity edit = Robolectric.buildActivity(EditStationIntentionActivity_.class, toEdit).setup().get();
        idle();
        // ll_single_read_3 opens the figures screen that plant creation also uses.
        edit.findViewById(R.id.ll_single_read_3).performClick();
        Intent toStep = shadowOf(edit).getNextStartedActivity();
        assertEquals(CreateStationSecStepActivity_.class.getName(), toStep.getComponent().getClassName());

        final CreateStationSecStepActivity step = Robolectric.buildActivity(CreateStationSecStepActivity_.class, toStep)
                .setup().get();
        final TextView yearly = step.findViewById(R.id.tvAverageYearlyElc);
        await(() -> yearly.getText().length() > 0);
        ((EditText) step.findViewById(R.id.etBuildCost)).setText("26000");
        idle();
        // the delayed recompute puts 6 % in place of no interest, shown and sent alike
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> server.financeInterest != null);
        // The interest shows as the percentage 6 and is sent as the fraction 0.06.
        assertEquals("6", ((EditText) step.findViewById(R.id.etInterest)).getText().toString());
        assertEquals("0.06", server.financeInterest);
        tapToolbarRight(step);
        await(step::isFinishing);
        idle();
        // The cost is stored, and the figures edit leaves the name as it was.
        assertEquals("26000", server.intentions.byId(plan.id).params.get("cost"));
        assertEquals("Barn roof", server.intentions.byId(plan.id).params.get("name"));
    }

    @Test
    public void aPlannedPlantIsRenamedFromItsEditScreen() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        IntentionEndpoints.Intention plan = plan(a, "Barn roof");
        final IntentionDetailActivity detail = Robolectric.buildActivity(IntentionDetailActivity_.class,
                new Intent().putExtra("intentionId", plan.id)).setup().get();
        final TextView addr = detail.findViewById(R.id.tvAddr);
        await(() -> "Mill Lane 2".equals(addr.getText().toString()));
        idle();
        // onRightClick is called directly here instead of tapping the toolbar.
        detail.onRightClick();
        idle();
        ((View) ReflectionHelpers.getField(detail.pop, "popView")).findViewById(R.id.btn_edit).performClick();
        EditStationIntentionActivity edit = Robolectric.buildActivity(EditStationIntentionActivity_.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        // ll_single_read_1 opens the single-field editor for the name.
        edit.findViewById(R.id.ll_single_read_1).performClick();
        final SingleEditTextActivity single = Robolectric.buildActivity(SingleEditTextActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        ((EditText) single.findViewById(R.id.et_1)).setText("Barn and shed");
        single.findViewById(R.id.sub_toolbar_right).performClick();
        // The editor finishes after the rename, and the server then holds the new name.
        await(single::isFinishing);
        assertEquals("Barn and shed", server.intentions.byId(plan.id).params.get("name"));
    }

    @Test
    public void thePlannedPlantsComeBackWhenTheUserLogsOutAndInAgain() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        plan(a, "Barn roof");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        main.findViewById(R.id.rbtn2).performClick();
        idle();
        final IntentionListFragment list = (IntentionListFragment) main.fragmentTabHost.findFragmentByIndex(0)
                .getChildFragmentManager().findFragmentByTag("intention");
        final PullToRefreshListView ptr = list.getView().findViewById(R.id.lv);
        final ListView lv = ptr.getRefreshableView();
        await(() -> lv.getAdapter().getCount() == 3);

        // logged out while the list is open: it comes back empty, with no sorting and no pull
        controller.pause();
        AppUtil.doAccountClear();
        controller.resume();
        idle();
        // Once logged out, the sort radio group is gone, pulling is disabled and the create button
        // shows.
        assertEquals(View.GONE, list.getView().findViewById(R.id.rg).getVisibility());
        assertEquals(PullToRefreshBase.Mode.DISABLED, ptr.getMode());
        assertTrue(list.getView().findViewById(R.id.btn_empty_to_create).isShown());

        // the same user logs in again: sorting, pulling and the plan come back
        controller.pause();
        // A new token is issued for the same uid and the user is saved locally again, which counts
        // as logging in.
        UserDao.getInStance().createOrUpdate(new UserBean("ann@example.org", "pw", a.uid, a.newToken(),
                null, "ann@example.org", null, null, null, "Ann"));
        controller.resume();
        idle();
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.rg).getVisibility());
        // Pulling from the start works again.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ptr.getMode());
        await(() -> lv.getAdapter().getCount() == 3);
        assertEquals("Barn roof", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tvIntentName)).getText().toString());
    }

    /** A planned plant of the user, with the figures the app gave it. */
    private IntentionEndpoints.Intention plan(Accounts.Account a, String name) {
        // The server creates the plan, and its params map is then filled from the flat array
        // below.
        IntentionEndpoints.Intention plan = server.intentions.create(a.uid, name);
        String[] figures = {"addr", "Mill Lane 2", "capacity", "5", "area", "40", "latitude", "31.5",
                "longitude", "120.25", "price", "0.6", "price_net", "0.45", "subsidy", "0.42", "subsidy_local", "0",
                "subsidy_city", "0", "subsidy_county", "0", "subsidy_build", "0", "cost", "20000", "interest", "0.05"};
        // Keys and values alternate, so the loop steps by 2 and the array must have an even
        // length.
        for (int i = 0; i < figures.length; i += 2) {
            plan.params.put(figures[i], figures[i + 1]);
        }
        return plan;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
