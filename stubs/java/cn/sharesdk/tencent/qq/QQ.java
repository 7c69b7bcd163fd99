/*
 * Stand-in for ShareSDK's QQ platform cn.sharesdk.tencent.qq.QQ (not served by Maven Central).
 * Plain stand-in: every request answers that the QQ client is not installed.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable notInstalled() {
        return new QQClientNotExistException();
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
