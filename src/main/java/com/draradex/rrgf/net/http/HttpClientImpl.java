package com.draradex.rrgf.net.http;

/** HTTP客户端的抽象方法定义 */
public interface HttpClientImpl<H, P, E, R> {

	/** 带请求体的GET请求 */
	R doGet(String url, String contentType, E params,
			HttpResponseListenerImpl responseListener,
			HttpRequestStatusListenerImpl requestStatusListener);

	/** 带请求头和请求参数的GET请求 */
	R doGet(String url, H[] headers, P params,
			HttpResponseListenerImpl responseListener,
			HttpRequestStatusListenerImpl requestStatusListener);

	/** POST请求，参数通过parameter或entity传递 */
	R doPost(String url, String contentType, H[] headers, P parameter,
			E entity, final HttpResponseListenerImpl responseListener,
			final HttpRequestStatusListenerImpl requestStatusListener);

	/** 设置请求超时时长，单位毫秒 */
	void setTimeOut(int millisec);
}
