/* Stand-in for ShareSDK's cn.sharesdk.tencent.qq.TencentSSOClientNotInstalledException (not served by Maven Central). */
package cn.sharesdk.tencent.qq;

public class TencentSSOClientNotInstalledException extends Exception {
    public TencentSSOClientNotInstalledException() {
        super("QQ client is not installed");
    }
}
