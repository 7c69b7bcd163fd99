/*
 * Maps a WeChat share failure to a message: the three exception types for a missing client or an
 * unsupported target all give the same string resource, and any other throwable, null included,
 * gives an empty string.
 */
package com.yz.sharedsdk.utils;

import android.content.Context;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatFavoriteNotSupportedException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.draradex.rrgf.R;

public class WechatErrorHelper {
    public static String convertExceToTip(final Context context, Throwable throwable) {


        if (throwable instanceof WechatClientNotExistException
                || throwable instanceof WechatTimelineNotSupportedException
                || throwable instanceof WechatFavoriteNotSupportedException) {
            return context.getString(R.string.loginactivity_2);
        }


        return "";
    }

}
