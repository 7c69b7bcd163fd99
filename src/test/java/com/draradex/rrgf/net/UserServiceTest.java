/*
 * Checks two client paths to the account API against a local server. On the RxJava path, a
 * CommonSubscriber receives onRightReturn, onErrorReturn, onFailed and onFinish. On the HttpApi
 * path, an AbsHttpResponseListener receives result codes and failures. Each helper subscribes or
 * calls, pumps the main looper through await until the finish hook fires, and returns the hooks in
 * the order they ran. Tests that need an account first register the same email, so later logins
 * and uid-bound calls use the new account.
 */
package com.draradex.rrgf.net;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.NetConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.exception.NoUidException;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.net.retbean.RegEmailRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserServiceTest extends ServerTest {

    private static final String EMAIL = "ann@example.org";
    private static final String PWD = "s3cret+pw";

    /** Records the subscriber's hooks: "ok <uid>", "error <code>", "failed", "finish". */
    private static class Rec<T> extends CommonSubscriber<T> {
        /**
         * Hook names in call order; tests compare the whole list as a string, so both order and
         * count matter.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Built without an activity; the overrides below only record.
         */
        Rec() {
            super((android.app.Activity) null);
        }

        @Override
        protected void onRightReturn(T t) {
            // Logins record the uid so a test can tell which account answered; any other bean
            // records a bare ok.
            calls.add(t instanceof LoginRetBean ? "ok " + ((LoginRetBean) t).getUid() : "ok");
        }

        @Override
        protected void onErrorReturn(int code) {
            calls.add("error " + code);
        }

        @Override
        protected void onFailed() {
            calls.add("failed");
        }

        @Override
        protected void onFinish() {
            calls.add("finish");
        }
    }

    /**
     * Subscribes and runs the looper until onFinish, so the returned list holds every hook up to
     * and including finish.
     */
    private <T> List<String> run(Observable<T> o) throws Exception {
        final Rec<T> rec = new Rec<>();
        o.subscribe(rec);
        await(() -> rec.calls.contains("finish"));
        return rec.calls;
    }

    /**
     * Logs the registered email in through the RxJava user service with the given password.
     */
    private List<String> login(String pwd) throws Exception {
        return run(new UserServiceImpl(null).login(EMAIL, pwd));
    }

    /**
     * Registers EMAIL with PWD through the listener path and returns the reply bean carrying the
     * new uid and token. The one-cell arrays let the anonymous listener hand results out, and the
     * bean stays null if the server answers with an error code.
     */
    private RegEmailRetBean register() throws Exception {
        final RegEmailRetBean[] reg = new RegEmailRetBean[1];
        final boolean[] done = new boolean[1];
        HttpApi.regEmail(EMAIL, "Ann", PWD, null, new AbsHttpResponseListener<RegEmailRetBean>(null) {
            @Override
            protected void onSuccessResultCode(RegEmailRetBean bean) {
                reg[0] = bean;
            }

            @Override
            protected void onFinish() {
                done[0] = true;
            }
        });
        await(() -> done[0]);
        return reg[0];
    }

    @Test
    public void registerThenLogInWithThatPassword() throws Exception {
        RegEmailRetBean reg = register();
        assertTrue(reg.getUid() > 0);
        // The right password yields the registered uid, and finish follows the result.
        assertEquals("[ok " + reg.getUid() + ", finish]", login(PWD).toString());
        // A wrong password comes back as a result code, so onErrorReturn runs, not onFailed.
        assertEquals("[error -1, finish]", login("wrong").toString());
    }

    @Test
    public void uidBoundCallNeedsSomeoneLoggedIn() throws Exception {
        RegEmailRetBean reg = register();
        final List<Object> got = new ArrayList<>();
        AbsHttpResponseListener<GetUserInfoRetBean> listener = new AbsHttpResponseListener<GetUserInfoRetBean>(null) {
            @Override
            public void onFailed(String responseString, Throwable throwable) {
                got.add(throwable);
                super.onFailed(responseString, throwable);
            }

            @Override
            protected void onSuccessResultCode(GetUserInfoRetBean bean) {
                got.add(bean.getNikename());
            }

            @Override
            protected void onFinish() {
                got.add("finish");
            }
        };
        // ServerTest logged everyone out before this test, so getUserInfo has no uid to send.
        HttpApi.getUserInfo((AbstractActivity) null, listener);
        // The failure arrives synchronously as a NoUidException, before any request is made, and
        // finish still follows; that is why no await is needed here.
        assertTrue(got.get(0) instanceof NoUidException);
        assertEquals("finish", got.get(1));

        got.clear();
        // Storing the registration's uid and token lets the same listener's second call reach the
        // server.
        UserDao.getInStance().createOrUpdate(new UserBean(EMAIL, PWD, reg.getUid(), reg.getToken(), null, EMAIL, null, null, null, "Ann"));
        HttpApi.getUserInfo((AbstractActivity) null, listener);
        await(() -> got.contains("finish"));
        // Only the nickname and finish: the list was cleared, and no second failure came.
        assertEquals("[Ann, finish]", got.toString());
    }

    @Test
    public void resetPasswordChecksTheToken() throws Exception {
        RegEmailRetBean reg = register();
        login(PWD); // a later login replaces the registration's token
        // A token the account once had but no longer holds gives RESULT_OTHER_LOGIN; a token it
        // never had gives RESULT_TOKEN_INVALID.
        assertEquals("[error " + NetConstant.RESULT_OTHER_LOGIN + ", finish]", resetPwd(reg.getUid(), reg.getToken()).toString());
        assertEquals("[error " + NetConstant.RESULT_TOKEN_INVALID + ", finish]", resetPwd(reg.getUid(), "forged").toString());
    }

    @Test
    public void listenerGetsResultCodesAndFailures() throws Exception {
        RegEmailRetBean reg = register();
        // The listener path reports the same uid as the subscriber path does.
        assertEquals("[ok " + reg.getUid() + ", finish]", httpLogin(PWD).toString());
        assertEquals("[error -1, finish]", httpLogin("wrong").toString());
        // a server without the API's paths answers HTTP 404
        SharedPrefUtil.putString(MyApplication.getAppContext(), SharedPreKey.DEBUG_API, server.host() + "/other/");
        // An HTTP error status reaches onFailed, not onErrorResultCode, because there is no result
        // code to read.
        assertEquals("[failed, finish]", httpLogin(PWD).toString());
    }

    @Test
    public void subscriberGetsTransportFailure() throws Exception {
        // With the server stopped before the call, the connection itself fails.
        server.stop();
        // A transport failure goes to onFailed, and onFinish still runs after it.
        assertEquals("[failed, finish]", login(PWD).toString());
    }

    /**
     * The listener counterpart of login, with the same hook names, so both paths are checked
     * against the same expected strings.
     */
    private List<String> httpLogin(String pwd) throws Exception {
        final List<String> calls = new ArrayList<>();
        HttpApi.login(EMAIL, pwd, null, new AbsHttpResponseListener<LoginRetBean>(null) {
            @Override
            protected void onSuccessResultCode(LoginRetBean bean) {
                calls.add("ok " + bean.getUid());
            }

            @Override
            protected void onErrorResultCode(int resultCode) {
                calls.add("error " + resultCode);
            }

            @Override
            protected void onFailed() {
                calls.add("failed");
            }

            @Override
            protected void onFinish() {
                calls.add("finish");
            }
        });
        await(() -> calls.contains("finish"));
        return calls;
    }

    private List<String> resetPwd(long uid, String token) throws Exception {
        // Calls the service directly and applies the API transformer, which is what routes the
        // server's result codes to onErrorReturn, as the expected strings show.
        Observable<BaseResponseBean> o = ServiceFactory.instanceUserService().resetPwd("new", uid, token)
                .compose(Transformer.<BaseResponseBean>apiTransformer(null, false));
        return run(o);
    }
}
