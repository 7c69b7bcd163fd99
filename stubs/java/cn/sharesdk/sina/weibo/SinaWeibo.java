/*
 * Stand-in for ShareSDK's Weibo platform cn.sharesdk.sina.weibo.SinaWeibo (not served by Maven
 * Central). Plain stand-in: every request ends as cancelled.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable notInstalled() {
        return null;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
