package com.draradex.rrgf.net.http;

/** 关于一个HTTP请求的控制，如取消正在进行的网络请求 */
public interface HttpRequestHandlerImpl {

	/** 取消本次请求 */
	void cancel(boolean mayInterruptIfRunning);
}
