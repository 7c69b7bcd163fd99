package com.yz.sharedsdk.login;

import com.yz.sharedsdk.bean.AuthToken;
import com.yz.sharedsdk.bean.AuthUser;

/** Hears the end of a third-party sign-in. */
public interface OauthLoginListener {
    void OauthLoginSuccess(AuthToken auth, AuthUser authUser);

    void OauthLoginFail();
}
