package com.draradex.rrgf.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Third-party sign-in through ShareSDK.
 */
public class ShareSdkUtil {

    /** Asks the platform (QQ.NAME, Wechat.NAME, SinaWeibo.NAME) to authorise; listener hears the outcome. */
    public static void authorize(Context context, String platformName, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        platform.authorize();
    }
}
