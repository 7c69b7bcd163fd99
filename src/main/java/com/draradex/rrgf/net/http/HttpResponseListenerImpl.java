package com.draradex.rrgf.net.http;

/** HTTP响应监听器接口：响应正文以字符串交付，或者请求失败 */
public interface HttpResponseListenerImpl {

	/** 收到响应正文 */
	void onSuccess(String responseString);

	/** 请求失败：无网络、连接错误或非2xx状态码；两个参数都可能为null */
	void onFailed(String responseString, Throwable throwable);
}
