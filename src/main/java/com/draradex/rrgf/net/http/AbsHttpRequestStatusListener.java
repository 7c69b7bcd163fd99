package com.draradex.rrgf.net.http;

/** 网络请求状态监听器对象 <br>
 * 观察网络请求的不同阶段 */
public abstract class AbsHttpRequestStatusListener implements HttpRequestStatusListenerImpl {

}
