/*
 * Submits a new password on the reset screen with a token the server never issued, while the local
 * database holds the account's real session. The server refuses the request. The app then clears
 * the stored token and starts the login screen, and the account's password on the server stays as
 * it was.
 */
package com.draradex.rrgf.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.LoginActivity;
import com.draradex.rrgf.activity.ResetPwdActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts.Account;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A token the server does not know ends the session: the user is logged out and sent to log in. */
public class TokenInvalidTest extends ServerTest {

    @Test
    public void unknownTokenLogsOutAndOpensLogin() throws Exception {
        Account account = server.accounts.create();
        account.email = "bo@example.org";
        account.password = "oldpass1";
        // Gives the account a real token, which is stored locally below, so the only bad token in
        // play is the one the screen sends.
        account.newToken();
        UserDao.getInStance().createOrUpdate(new UserBean(account.email, account.password, account.uid,
                account.token, null, account.email, null, null, null, null));

        // The screen takes the email, uid and token from its intent, and this token differs from
        // the stored one.
        final ResetPwdActivity a = Robolectric.buildActivity(ResetPwdActivity.class, new Intent()
                .putExtra("phoneEmail", account.email).putExtra("uid", account.uid)
                .putExtra("token", "not-a-token")).setup().get();
        ((EditText) a.findViewById(R.id.et_1)).setText("newpass22");
        ((EditText) a.findViewById(R.id.et_2)).setText("newpass22");
        // The toolbar's right action submits the two matching entries.
        a.findViewById(R.id.sub_toolbar_right).performClick();

        // The reply arrives asynchronously, so the main looper runs until a started activity is
        // queued.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logout kept the user row but dropped its token.
        assertNull(UserDao.getInStance().getUserBean().getToken());
        // The server-side password is unchanged, so the request was rejected rather than applied.
        assertEquals("oldpass1", account.password);
    }
}
