package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts.Account;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeNoException;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in and registering against the stand-in server. The screens are named, not linked:
 * they enter the build with MainActivity, which they start; until then these tests are skipped.
 */
public class AccountScreensTest extends ServerTest {

    private static final String MAIN = "com.draradex.rrgf.activity.MainActivity";

    @SuppressWarnings("unchecked")
    private static Activity open(String screen) {
        Class<Activity> c = null;
        try {
            c = (Class<Activity>) Class.forName("com.draradex.rrgf.activity." + screen);
        } catch (ClassNotFoundException e) {
            assumeNoException(e);
        }
        return Robolectric.buildActivity(c, new Intent()).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private Account account(String email, String pwd) {
        Account a = server.accounts.create();
        a.email = email;
        a.password = pwd;
        a.nikename = "Cy";
        return a;
    }

    @Test
    public void loginKeepsTheUserAndOpensTheMainScreen() throws Exception {
        Account acc = account("cy@example.org", "secret77");
        final Activity a = open("LoginActivity");
        type(a, R.id.et_1, "cy@example.org");
        type(a, R.id.et_2, "secret77");
        a.findViewById(R.id.btn_1).performClick();
        await(a::isFinishing);
        assertEquals(acc.uid, UserDao.getInStance().getUid());
        assertEquals(acc.token, UserDao.getInStance().getUserBean().getToken());
        assertEquals(MAIN, shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndKeepsNobody() throws Exception {
        account("cy@example.org", "secret77");
        final Activity a = open("LoginActivity");
        type(a, R.id.et_1, "cy@example.org");
        type(a, R.id.et_2, "secret78");
        a.findViewById(R.id.btn_1).performClick();
        await(() -> a.findViewById(R.id.btn_1).isEnabled());
        assertFalse(a.isFinishing());
        assertEquals(0, UserDao.getInStance().getUid());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
        assertEquals(a.getString(R.string.net_result_error, -1), toast.getText().toString());
    }

    @Test
    public void registerByMailLogsTheNewUserIn() throws Exception {
        final Activity a = open("RegisterActivity");
        type(a, R.id.et_1, "Dee");
        type(a, R.id.et_2, "dee@example.org");
        type(a, R.id.et_3, "secret99");
        ((CheckBox) a.findViewById(R.id.cbStatement)).setChecked(true);
        a.findViewById(R.id.btn_1).performClick();
        await(a::isFinishing);
        Account acc = server.accounts.byName("dee@example.org");
        assertEquals("secret99", acc.password);
        assertEquals(acc.uid, UserDao.getInStance().getUid());
        assertEquals(MAIN, shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
