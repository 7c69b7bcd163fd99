package com.draradex.rrgf.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Sign-in through a third-party platform (QQ, WeChat, Weibo) of ShareSDK: the listener hears the
 * user's id, name and portrait in the platform's db, or the error or cancel.
 */
public class ShareSdkUtil {

    public static void authorize(Context context, String platformName, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(context, platformName);
        platform.setPlatformActionListener(listener);
        // Forget an earlier sign-in, so that the user picks the account again
        platform.removeAccount(true);
        platform.SSOSetting(false);
        platform.showUser(null);
    }
}
