package com.yz.sharedsdk.login;

import android.content.Context;

/**
 * WeiXin sign-in: the WeiXin app is asked to sign in and answers with a code (broadcast
 * "ACTION_WX_LOGIN_SUCEESS"), which getOauthAcces exchanges for the token and the user.
 * The WeiXin SDK and app are not part of this build: there is no client to ask, so login sends
 * no request and no code ever comes back; an exchange fails.
 */
public class ThirdWeiXinLoginApi {

    public static void getWXAPI(Context context) {
    }

    public static void login(Context context) {
    }

    public static void getOauthAcces(String code, OauthLoginListener listener) {
        listener.OauthLoginFail();
    }
}
