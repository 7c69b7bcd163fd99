package com.yz.sharedsdk.bean;

/**
 * The token a third-party sign-in hands back; authtype names the platform (4 = WeiXin).
 */
public class AuthToken {
    public int authtype;
    public String access_token;
    public String openid;
}
