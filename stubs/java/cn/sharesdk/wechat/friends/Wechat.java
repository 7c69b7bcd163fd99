/*
 * Stand-in for ShareSDK's WeChat platform cn.sharesdk.wechat.friends.Wechat (not served by Maven
 * Central). Plain stand-in: every request answers that the WeChat client is not installed.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable notInstalled() {
        return new WechatClientNotExistException();
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
