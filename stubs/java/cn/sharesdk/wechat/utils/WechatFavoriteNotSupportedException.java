/* Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatFavoriteNotSupportedException (not served by Maven Central). */
package cn.sharesdk.wechat.utils;

public class WechatFavoriteNotSupportedException extends Exception {
    public WechatFavoriteNotSupportedException() {
        super("WeChat favourites are not supported");
    }
}
