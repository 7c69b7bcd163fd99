/*
 * Runs the mail password reset across four screens. The login screen's link opens the request
 * screen, the code the server mailed is typed into the confirm screen, and the reset screen sets
 * the new password. Each step waits for the current screen to finish before building the next from
 * its last started intent. At the end, the server account holds the new password, and the local
 * user has the account's id, token and new password, with the main screen started.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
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

/** Forgotten password by mail: from the login screen's link through the mailed code to a new password. */
public class ForgotPasswordTest extends ServerTest {

    /** Opens the screen the activity started last. */
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is loaded by name from the intent's component and checked to be an Activity
        // before it is built and set up.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void click(Activity a, int id) {
        // Queued main-looper tasks run before the click, so the view acts on settled state.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    @Test
    public void mailedCodeLetsTheUserSetANewPasswordAndLogsThemIn() throws Exception {
        Account acc = server.accounts.create();
        acc.email = "cy@example.org";
        acc.password = "forgotten1";

        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        click(login, R.id.tv_1);
        final Activity forget = next(login);
        ((EditText) forget.findViewById(R.id.et_1)).setText("cy@example.org");
        click(forget, R.id.btn_1);
        await(forget::isFinishing);

        final Activity confirm = next(forget);
        assertEquals(EmailVcodeConfirmActivity.class, confirm.getClass());
        ((EditText) confirm.findViewById(R.id.et_1)).setText(server.accounts.lastCode("cy@example.org"));
        // The code typed just before is the last one the server mailed to this address.
        click(confirm, R.id.btn_1);
        await(confirm::isFinishing);

        final Activity reset = next(confirm);
        assertEquals(ResetPwdActivity.class, reset.getClass());
        ((EditText) reset.findViewById(R.id.et_1)).setText("remember2");
        ((EditText) reset.findViewById(R.id.et_2)).setText("remember2");
        click(reset, R.id.sub_toolbar_right);
        await(reset::isFinishing);
        ShadowLooper.idleMainLooper();

        // The account object itself changed, which shows the server applied the reset.
        assertEquals("remember2", acc.password);
        UserBean user = UserDao.getInStance().getUserBean();
        assertEquals(acc.uid, user.getUid());
        // The token matches the account's current one, so the reset also logged the user in.
        assertEquals(acc.token, user.getToken());
        assertEquals("remember2", user.getPassword());
        assertEquals(MainActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }
}
