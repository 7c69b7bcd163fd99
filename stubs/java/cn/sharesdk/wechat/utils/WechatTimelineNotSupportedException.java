/* Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException (not served by Maven Central). */
package cn.sharesdk.wechat.utils;

public class WechatTimelineNotSupportedException extends Exception {
    public WechatTimelineNotSupportedException() {
        super("WeChat moments are not supported");
    }
}
