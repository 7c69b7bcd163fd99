/* Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQClientNotExistException (not served by Maven Central). */
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Exception {
    public QQClientNotExistException() {
        super("QQ client is not installed");
    }
}
