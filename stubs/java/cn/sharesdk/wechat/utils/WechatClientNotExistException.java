/* Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatClientNotExistException (not served by Maven Central). */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
