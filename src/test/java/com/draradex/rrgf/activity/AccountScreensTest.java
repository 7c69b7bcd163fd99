package com.draradex.rrgf.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.dialog.CustomPrivacyTipsDialog;
import com.draradex.rrgf.net.retbean.GetStationsRetBean;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts.Account;
import com.draradex.rrgf.stubserver.Plants;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Logging in and registering against the stand-in server. */
public class AccountScreensTest extends ServerTest {

    /**
     * Started intents are compared by class name, so the main screen is checked without starting
     * it.
     */
    private static final String MAIN = MainActivity.class.getName();

    /**
     * setup() takes the screen through create, start and resume, so its views can be found and
     * clicked at once.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The uid and token come from the server's create; only the fields the login form and the
     * greeting use are set here.
     */
    private Account account(String email, String pwd) {
        Account a = server.accounts.create();
        a.email = email;
        a.password = pwd;
        a.nikename = "Cy";
        return a;
    }

    @Test
    public void loginKeepsTheUserAndTheHomeTabListsTheirPlants() throws Exception {
        Account acc = account("cy@example.org", "secret77");
        // Roof's capacity of 12 against Barn's 5 decides the order after the sort by capacity
        // below.
        server.plants.create(acc.uid, "Roof").capacity = "12";
        Plants.Plant barn = server.plants.create(acc.uid, "Barn");
        barn.capacity = "5";
        // Barn is created after Roof and has the larger power, so sorting by age or by power would
        // put Barn first.
        barn.power = "4000";
        // Owned by another uid; the set check below shows that it is not listed.
        server.plants.create(acc.uid + 1, "Not theirs");
        final Activity a = open(LoginActivity.class);
        type(a, R.id.et_1, "cy@example.org");
        type(a, R.id.et_2, "secret77");
        a.findViewById(R.id.btn_1).performClick();
        // The login screen finishes only after a successful login.
        await(a::isFinishing);
        // The uid and token stored locally must be the ones the server issued for this account.
        assertEquals(acc.uid, UserDao.getInStance().getUid());
        assertEquals(acc.token, UserDao.getInStance().getUserBean().getToken());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());

        // Built from the intent the login screen started, so the main screen gets whatever extras
        // the login passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The privacy dialog must be accepted before the plant list loads; isAccept equal to 1
        // below shows the acceptance reached the server.
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomPrivacyTipsDialog);
        Dialog terms = ShadowDialog.getLatestDialog();
        ((CheckBox) terms.findViewById(R.id.cbStatement)).setChecked(true);
        terms.findViewById(R.id.btnPositive).performClick();
        // Compared as a set, because the default order of the list is not what this part checks.
        await(() -> plantNames(main).size() == 2);
        assertEquals(1, acc.isAccept);
        assertEquals(new HashSet<>(Arrays.asList("Roof", "Barn")), new HashSet<>(plantNames(main)));

        // The list's sort picker: "By capacity" puts the larger plant first (newest first, or by power, would not).
        Fragment station = main.fragmentTabHost.findFragmentByIndex(0).getChildFragmentManager().findFragmentByTag("station");
        station.getView().findViewById(R.id.item2).performClick();
        // Lets the popup with the sort choices open before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView sorts = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // Only rows that have been laid out count as children; the loop clicks the one labelled
        // "By capacity".
        for (int i = 0; i < sorts.getChildCount(); i++) {
            TextView sort = sorts.getChildAt(i).findViewById(R.id.tv);
            if ("By capacity".contentEquals(sort.getText())) {
                sort.performClick();
            }
        }
        // The exact list order is checked now: Roof with 12 comes before Barn with 5.
        await(() -> plantNames(main).equals(Arrays.asList("Roof", "Barn")));
    }

    /** The plant rows of the home tab's plant list. */
    private static List<String> plantNames(MainActivity main) {
        List<String> names = new ArrayList<>();
        // The home tab is index 0 of the tab host; its plant list is the child fragment tagged
        // "station".
        Fragment home = main.fragmentTabHost.findFragmentByIndex(0);
        Fragment station = home.getChildFragmentManager().findFragmentByTag("station");
        ListAdapter rows = ((PullToRefreshListView) station.getView().findViewById(R.id.lv))
                .getRefreshableView().getAdapter();
        // The adapter is null before the list first loads, which gives an empty list. Rows that
        // are not plant entries are skipped.
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof GetStationsRetBean.ListEntity) {
                names.add(((GetStationsRetBean.ListEntity) rows.getItem(i)).getName());
            }
        }
        return names;
    }

    @Test
    public void wrongPasswordShowsTheErrorAndKeepsNobody() throws Exception {
        account("cy@example.org", "secret77");
        final Activity a = open(LoginActivity.class);
        type(a, R.id.et_1, "cy@example.org");
        type(a, R.id.et_2, "secret78");
        a.findViewById(R.id.btn_1).performClick();
        // The login button is enabled again when the request ends, so this waits for the failure
        // to arrive.
        await(() -> a.findViewById(R.id.btn_1).isEnabled());
        assertFalse(a.isFinishing());
        // A uid of 0 means no user was stored.
        assertEquals(0, UserDao.getInStance().getUid());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
        // The toast shows the error string formatted with the code -1.
        assertEquals(a.getString(R.string.net_result_error, -1), toast.getText().toString());

        // Third-party sign-in: each client answers (not installed, or cancelled) and no spinner is left.
        for (int id : new int[]{R.id.btn_qq, R.id.btn_weixin, R.id.btn_weibo}) {
            // After each third-party button, idling lets the sign-in answer, and no
            // "FragmentDialog" spinner may remain.
            a.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("FragmentDialog"));
        }
    }

    @Test
    public void registerByMailLogsTheNewUserIn() throws Exception {
        final Activity a = open(RegisterActivity.class);
        a.findViewById(R.id.btn_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("FragmentDialog"));
        // WeChat sign-in fails with no client: the spinner closes and the tip says so.
        a.findViewById(R.id.btn_weixin).performClick();
        await(() -> a.getString(R.string.registeractivity_4).equals(ShadowToast.getTextOfLatestToast()));
        // Lets the spinner's dismissal run before its absence is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("FragmentDialog"));
        type(a, R.id.et_1, "Dee");
        type(a, R.id.et_2, "dee@example.org");
        type(a, R.id.et_3, "secret99");
        ((CheckBox) a.findViewById(R.id.cbStatement)).setChecked(true);
        a.findViewById(R.id.btn_1).performClick();
        await(a::isFinishing);
        // The email typed as et_2 is the name the server stores the account under.
        Account acc = server.accounts.byName("dee@example.org");
        assertEquals("secret99", acc.password);
        assertEquals(acc.uid, UserDao.getInStance().getUid());
        assertEquals(MAIN, shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
