package com.yz.sharedsdk.bean;

/**
 * The WeiXin user of a sign-in: open id, nickname and portrait address.
 */
public class WeiXinUserInfo extends AuthUser {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
