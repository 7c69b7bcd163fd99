/*
 * Registers a phone account through RegisterActivity and SmsVcodeConfirmActivity against
 * ServerTest's server. The test enters a number and password, accepts the statement and submits.
 * It then types in the code the server recorded for that number, and checks the server account,
 * the locally stored user and that MainActivity is opened next.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts.Account;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Registering by phone: the SMS code the server sent confirms the new account and logs its user in. */
public class RegisterByPhoneTest extends ServerTest {

    /**
     * Pending main-thread work runs before the click, so the click acts on a settled screen.
     */
    private static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    @Test
    public void smsCodeConfirmsThePhoneAccountAndLogsTheUserIn() throws Exception {
        final Activity reg = Robolectric.buildActivity(RegisterActivity.class, new Intent()).setup().get();
        ((EditText) reg.findViewById(R.id.et_2)).setText("13800000000");
        ((EditText) reg.findViewById(R.id.et_3)).setText("secret99");
        ((CheckBox) reg.findViewById(R.id.cbStatement)).setChecked(true);
        click(reg, R.id.btn_1);
        // The registration request is asynchronous; the screen finishes, after starting the code
        // screen, only once it is done.
        await(reg::isFinishing);

        Intent sms = shadowOf(reg).getNextStartedActivity();
        assertEquals(SmsVcodeConfirmActivity.class.getName(), sms.getComponent().getClassName());
        final Activity confirm = Robolectric.buildActivity(SmsVcodeConfirmActivity.class, sms).setup().get();
        ((EditText) confirm.findViewById(R.id.et_1)).setText(server.accounts.lastCode("13800000000"));
        click(confirm, R.id.btn_1);
        await(confirm::isFinishing);
        // Runs the work still posted after the confirm screen finishes, so the login is stored and
        // MainActivity started before the checks.
        ShadowLooper.idleMainLooper();

        Account acc = server.accounts.byName("13800000000");
        assertEquals("13800000000", acc.mobile);
        assertEquals("secret99", acc.password);
        UserBean user = UserDao.getInStance().getUserBean();
        assertEquals(acc.uid, user.getUid());
        assertEquals(acc.token, user.getToken());
        assertEquals("secret99", user.getPassword());
        assertEquals(MainActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }
}
