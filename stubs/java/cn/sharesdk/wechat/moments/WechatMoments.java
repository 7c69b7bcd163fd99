/*
 * Stand-in for ShareSDK's WeChat platform cn.sharesdk.wechat.moments.WechatMoments (not served by Maven
 * Central). Plain stand-in: every request answers that the WeChat client is not installed.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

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
