/*
 * Holds the loopj RequestHandle of one request so a caller can cancel it through
 * HttpRequestHandlerImpl without seeing the library type.
 */
package com.draradex.rrgf.net.http;

import com.loopj.android.http.RequestHandle;

/** 一次异步请求的控制者，封装AsyncHttpClient的RequestHandle */
public class AsyncReqHanlder extends AbsHttpRequestHandler {

	private RequestHandle requestHandle;

	public AsyncReqHanlder(RequestHandle requestHandle) {
		this.requestHandle = requestHandle;
	}

	@Override
	public void cancel(boolean mayInterruptIfRunning) {
		requestHandle.cancel(mayInterruptIfRunning);
	}
}
