/*
 * Drives the account screens of a signed-in user with Robolectric. Each test checks what a screen
 * writes, both to the server object inherited from ServerTest and to the phone through UserDao and
 * SharedPrefUtil. Most tests first call logIn, which creates one server account and stores a
 * matching local user. They then open a screen with open, act on its views and await the outcome
 * before asserting. The account field is the shared handle: a test edits it to shape what the
 * server answers before a screen loads, and reads it afterwards to see what the screen sent.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.LangConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts.Account;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.sevenheaven.iosswitch.ShSwitchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings screens of a logged-in user against the stand-in server. */
public class SettingsScreensTest extends ServerTest {

    private Account account;

    private void logIn() {
        account = server.accounts.create();
        account.email = "bo@example.org";
        account.password = "oldpass1";
        account.nikename = "Bo";
        // newToken runs after the credentials are set, so the token copied into the local user
        // below is the one produced for this account.
        account.newToken();
        // The local user gets the same mail, password, uid, token and nickname as the server
        // account, so phone and server agree on who is signed in. The mail is passed twice, in the
        // first and sixth places.
        UserDao.getInStance().createOrUpdate(new UserBean(account.email, account.password, account.uid,
                account.token, null, account.email, null, null, null, account.nikename));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume, so the returned screen already
        // has views that can be found and clicked.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void changePasswordKeepsTheNewOneOnServerAndPhone() throws Exception {
        logIn();
        final ChangePwdActivity a = open(ChangePwdActivity.class,
                new Intent().putExtra("isBlockBack", false));
        // a trailing space is trimmed on the server and on the phone alike
        ((EditText) a.findViewById(R.id.et_1)).setText("newpass22 ");
        ((EditText) a.findViewById(R.id.et_2)).setText("newpass22 ");
        // The right-hand toolbar button submits both fields. The asserts follow the await on
        // isFinishing, so the server account and the local user are checked only once the screen
        // has closed.
        a.findViewById(R.id.sub_toolbar_right).performClick();
        await(a::isFinishing);
        // Both sides are checked because a trim applied on only one of them would make these two
        // values differ.
        assertEquals("newpass22", account.password);
        assertEquals("newpass22", UserDao.getInStance().getUserBean().getPassword());
    }

    @Test
    public void signatureIsSavedAndHandedBack() throws Exception {
        logIn();
        // EDIT_SELF_INFO_DESC selects the signature mode of the shared one-field editor. initStr
        // is the starting text, which is replaced before saving.
        final SingleEditTextActivity a = open(SingleEditTextActivity.class, new Intent()
                .putExtra("type", SingleEditTextActivity.EDIT_SELF_INFO_DESC).putExtra("initStr", "old"));
        ((EditText) a.findViewById(R.id.et_1)).setText("Solar fan");
        a.findViewById(R.id.sub_toolbar_right).performClick();
        await(a::isFinishing);
        assertEquals("Solar fan", account.signature);
        // Besides reaching the server, the saved text comes back to the caller in the result
        // intent under the key ret.
        assertEquals("Solar fan", org.robolectric.Shadows.shadowOf(a).getResultIntent().getStringExtra("ret"));
    }

    @Test
    public void notifySwitchStoresTheMessageProfile() throws Exception {
        logIn();
        final MessageSetNotifyActivity a = open(MessageSetNotifyActivity.class, new Intent());
        // once the profile and the user info are loaded, turn on the management messages
        await(() -> ReflectionHelpers.getField(a, "msgSetEntity") != null
                && ReflectionHelpers.getField(a, "mGetUserInfoRetBean") != null);
        a.findViewById(R.id.swConfig).performClick();
        // The server's mindProfile map gains is_manage_msg as 1, and is_offline_msg is also
        // present as 0. So the click sends the whole profile, not only the key that changed.
        await(() -> Integer.valueOf(1).equals(account.mindProfile.get("is_manage_msg")));
        assertEquals(Integer.valueOf(0), account.mindProfile.get("is_offline_msg"));
    }

    @Test
    public void offlineSwitchOfAUserWithoutMailFlipsBack() throws Exception {
        logIn();
        // registered by phone: no mail address to send the offline alarms to
        account.email = null;
        account.mobile = "13800138000";
        final MessageSetNotifyActivity a = open(MessageSetNotifyActivity.class, new Intent());
        await(() -> ReflectionHelpers.getField(a, "msgSetEntity") != null
                && ReflectionHelpers.getField(a, "mGetUserInfoRetBean") != null);
        ShSwitchView offline = a.findViewById(R.id.swOffline);
        offline.performClick();
        // Idling the main looper runs whatever the click posted, so the switch has had its chance
        // to flip back before isOn is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offline.isOn());
        // An empty mindProfile shows that this click sent no profile to the server.
        assertTrue(account.mindProfile.isEmpty());
    }

    @Test
    public void passwordRowTurnsOnOnceAMailIsBound() throws Exception {
        logIn();
        // a WeChat login: no mail address and no phone, so no password to change yet
        account.email = null;
        // The account keeps one thirdParty binding, keyed as shown; with email null and no mobile
        // set, it has no password sign-in.
        account.thirdParty.put("2:wx-bo", "Bo");
        // A controller is kept, unlike in the other tests, so the same screen instance can be
        // driven through its lifecycle again below.
        ActivityController<AccountSecurityActivity> c = Robolectric.buildActivity(AccountSecurityActivity.class, new Intent()).setup();
        final AccountSecurityActivity a = c.get();
        await(() -> ReflectionHelpers.getField(a, "userInfoBean") != null);
        assertFalse(a.findViewById(R.id.lyChangPwd).isEnabled());

        // a mail address bound on the next screen; back here the screen reloads
        account.email = "bo@example.org";
        // The restart sequence runs on the same instance, so the views found below existed before
        // it. The await on tvEmail shows that the newly loaded data has reached them.
        c.pause().stop().restart().start().resume();
        final TextView mail = a.findViewById(R.id.tvEmail);
        await(() -> "bo@example.org".contentEquals(mail.getText()));
        assertTrue(a.findViewById(R.id.lyChangPwd).isEnabled());
    }

    @Test
    public void insuranceRowOpensThePageTheApiServerNames() throws Exception {
        logIn();
        // The insurance address the server hands out points at the server's own host, so the
        // WebView's loaded URL can be compared exactly.
        server.insuranceUrl = server.host() + "/insurance/";
        // The mine tab offers insurance in Chinese (the language LanguageSetActivity keeps).
        SharedPrefUtil.putInt(MyApplication.getAppContext(), SharedPreKey.LAN, LangConstant.LANGUAGE_ZH);
        MainActivity main = open(MainActivity.class, new Intent());
        // Tab index 2 is the mine tab. Idling lets the tab switch create its fragment before
        // findFragmentByIndex(2) reads it.
        main.fragmentTabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        main.fragmentTabHost.findFragmentByIndex(2).getView().findViewById(R.id.lyInsurance).performClick();
        // The intent MainActivity started is replayed into a new InsuranceActivity. Its WebView's
        // last loaded URL must equal the address the server gave.
        final WebView page = open(InsuranceActivity.class, shadowOf(main).getNextStartedActivity()).findViewById(R.id.web_view);
        await(() -> server.insuranceUrl.equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void debugRowPointsTheApiSettingsAtAnotherServer() {
        // No logIn here: the debug screen only reads and writes stored settings.
        MyApplication app = (MyApplication) MyApplication.getAppContext();
        SharedPrefUtil.putInt(app, SharedPreKey.API_TYPE, 1);
        SharedPrefUtil.putString(app, SharedPreKey.INSURANCE_API, "http://10.42.3.11/app-insurance/#/product/list");
        // An API_TYPE of 1 and an insurance address are stored first, so the asserts can show that
        // the row click overwrote the one and removed the other.
        DebugActivity a = open(DebugActivity.class, new Intent());
        ListView lv = (ListView) a.findViewById(R.id.lv);
        // Clicking the row at position 0 stores API_TYPE 0.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals(0, SharedPrefUtil.getInt(app, SharedPreKey.API_TYPE, -1));
        assertTrue(SharedPrefUtil.getString(app, SharedPreKey.DEBUG_API, "").endsWith("/v/ap.2.0/"));
        // DEBUG_API must end in the shown path yet differ from the server's apiUrl, so the row
        // points the API settings away from that server.
        assertTrue(!SharedPrefUtil.getString(app, SharedPreKey.DEBUG_API, "").equals(server.apiUrl()));
        assertNull(SharedPrefUtil.getString(app, SharedPreKey.INSURANCE_API, null));
    }

    @Test
    public void aChosenResidenceShowsInEnglishAfterReopening() throws Exception {
        logIn();
        SharedPrefUtil.putInt(MyApplication.getAppContext(), SharedPreKey.LAN, LangConstant.LANGUAGE_EN);
        // areas.add takes the name in the area's own language, then the English name, then a code.
        // Its id is what the account's cityId must become.
        long munich = server.areas.add("München", "Munich", "N48E11").id;
        EditSelfInfoActivity edit = open(EditSelfInfoActivity.class, new Intent());
        edit.findViewById(R.id.lyResidence).performClick();
        // The intent the residence row started is kept so the area list's result can be delivered
        // back against it below.
        Intent choose = shadowOf(edit).getNextStartedActivity();
        final FindAreasActivity areas = open(FindAreasActivity.class, choose);
        final ListView lv = ((PullToRefreshPinnedHeaderListView) areas.findViewById(R.id.lv)).getRefreshableView();
        // the hot areas' header and row, then the letter M's header and its row
        await(() -> lv.getCount() == lv.getHeaderViewsCount() + lv.getFooterViewsCount() + 4);
        // Positions count the list's own header views first, so getHeaderViewsCount() + 3 is the
        // fourth row, the one under M.
        lv.performItemClick(null, lv.getHeaderViewsCount() + 3, 0);
        await(areas::isFinishing);
        assertEquals(munich, account.cityId);
        // Robolectric does not pass results between screens, so the area list's result is handed
        // to the edit screen by hand. That screen then shows the first name given to areas.add.
        shadowOf(edit).receiveResult(choose, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        assertEquals("München", ((TextView) edit.findViewById(R.id.tvResidence)).getText().toString());

        // A freshly opened EditSelfInfoActivity, with LAN set to English, shows the English name
        // of the same city.
        final TextView again = open(EditSelfInfoActivity.class, new Intent()).findViewById(R.id.tvResidence);
        await(() -> "Munich".contentEquals(again.getText()));
    }
}
