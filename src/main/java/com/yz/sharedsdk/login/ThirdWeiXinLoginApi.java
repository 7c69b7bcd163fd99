package com.yz.sharedsdk.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * WeiXin sign-in: the WeiXin app is asked to sign in and answers with a code (broadcast
 * "ACTION_WX_LOGIN_SUCEESS"), which getOauthAcces exchanges for the token and the user.
 * The WeiXin SDK and app are not part of this build: there is no client to ask, so login answers
 * at once with no code, and the exchange fails.
 */
public class ThirdWeiXinLoginApi {

    public static void getWXAPI(Context context) {
    }

    public static void login(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_WX_LOGIN_SUCEESS"));
    }

    public static void getOauthAcces(String code, OauthLoginListener listener) {
        listener.OauthLoginFail();
    }
}
