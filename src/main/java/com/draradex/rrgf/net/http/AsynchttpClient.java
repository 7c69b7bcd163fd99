/*
 * Wraps one lazily created loopj AsyncHttpClient, set to a 12-second timeout, behind the
 * HttpClientImpl interface. Each request method first logs the URL. When there is no network it
 * shows a toast, calls the response listener's onFailed(null, null) at once and returns null.
 * Otherwise it calls the status listener's onStart, starts the request with a
 * MyTextHttpResponseHandler and returns an AsyncReqHanlder for cancelling. The handler hands the
 * text result to the response listener and then calls onFinished, or calls onCanceled on cancel.
 * The overloads taking an AbstractActivity build a SimpleHttpRequestStatusListener so a progress
 * dialog covers the request.
 */
package com.draradex.rrgf.net.http;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.util.Logger;
import com.draradex.rrgf.util.NetUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/** 基于AsyncHttpClient的简单包装，单例 */
public class AsynchttpClient extends
		AbsHttpClient<Header, RequestParams, HttpEntity, HttpRequestHandlerImpl> {

	/**
	 * One client serves every request made through the single instance.
	 */
	private AsyncHttpClient mHttpClient = null;
	private static AsynchttpClient mInstance = null;

	private AsynchttpClient() {
		mHttpClient = new AsyncHttpClient();
		mHttpClient.setTimeout(12000); // 12s超时
	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static AsynchttpClient getInstance() {
		if (mInstance == null)
			mInstance = new AsynchttpClient();

		return mInstance;
	}

	@Override
	public HttpRequestHandlerImpl doGet(String url, String contentType,
			HttpEntity params, HttpResponseListenerImpl responseListener,
			HttpRequestStatusListenerImpl statusListener) {
		AsyncReqHanlder hanlder = null;
		
		printGetUrl(url, null, null);
		
		if (!NetUtil.isNetworkConnected()) {
			ToastUtil.showViewToastShort(MyApplication.getAppContext(), MyApplication.getAppContext().getString(com.draradex.rrgf.R.string.asynchttpclient_1), -1);
			// The response listener is used without a null check here, so it must be non-null even
			// though MyTextHttpResponseHandler tolerates null.
			responseListener.onFailed(null, null);
		} else {
			if (statusListener != null)
				statusListener.onStart();

			// The entity is sent as the GET request body with the given content type; the null
			// first argument means no Android Context is passed with the request.
			RequestHandle handler = mHttpClient.get(null, url, params,
					contentType, new MyTextHttpResponseHandler(
							responseListener, statusListener));

			hanlder = new AsyncReqHanlder(handler);
		}

		return hanlder;
	}

	public HttpRequestHandlerImpl doGet(String url, String contentType,
			HttpEntity params, HttpResponseListenerImpl responseListener,
			AbstractActivity activity) {
		// A null activity yields a listener with no FragmentManager, so no dialog is shown.
		HttpRequestStatusListenerImpl requestStatusListener = new SimpleHttpRequestStatusListener(
				activity != null ? activity.getSupportFragmentManager() : null);

		return doGet(url, contentType, params, responseListener, requestStatusListener);
	}

	@Override
	public HttpRequestHandlerImpl doGet(String url, Header[] headers,
			RequestParams params, HttpResponseListenerImpl responseListener,
			HttpRequestStatusListenerImpl statusListener) {
		AsyncReqHanlder hanlder = null;
		
		printGetUrl(url, params, headers);

		if (!NetUtil.isNetworkConnected()) {
			ToastUtil.showViewToastShort(MyApplication.getAppContext(), MyApplication.getAppContext().getString(com.draradex.rrgf.R.string.asynchttpclient_2), -1);
			responseListener.onFailed(null, null);
		} else {
			if (statusListener != null)
				statusListener.onStart();
			RequestHandle handler = mHttpClient.get(null, url, headers, params,
					new MyTextHttpResponseHandler(responseListener,
							statusListener));

			hanlder = new AsyncReqHanlder(handler);
		}

		return hanlder;
	}

	public HttpRequestHandlerImpl doGet(String url, Header[] headers,
			RequestParams params, HttpResponseListenerImpl responseListener,
			AbstractActivity activity) {
		HttpRequestStatusListenerImpl requestStatusListener = new SimpleHttpRequestStatusListener(
				activity != null ? activity.getSupportFragmentManager() : null);

		return doGet(url, headers, params, responseListener, requestStatusListener);
	}

	@Override
	public HttpRequestHandlerImpl doPost(String url, String contentType,
			Header[] headers, RequestParams parameter, HttpEntity entity,
			HttpResponseListenerImpl responseListener,
			HttpRequestStatusListenerImpl statusListener) {
		AsyncReqHanlder hanlder = null;
		
		printPostUrl(url, entity);

		if (!NetUtil
				.isNetworkConnected()) {
			ToastUtil.showViewToastShort(MyApplication.getAppContext(),
					MyApplication.getAppContext().getString(com.draradex.rrgf.R.string.asynchttpclient_3), -1);
			responseListener.onFailed(null, null);
		} else {
			if (statusListener != null)
				statusListener.onStart();

			RequestHandle handler = null;
			// Exactly one of parameter and entity must be non-null for a request to be sent:
			// parameter alone posts the RequestParams, and entity alone posts the entity as the
			// body.
			if (entity == null && parameter != null) {
				/* 无正文 */
				handler = mHttpClient.post(
						null,
						url,
						headers,
						parameter,
						contentType,
						new MyTextHttpResponseHandler(responseListener,
								statusListener));
			} else if (entity != null && parameter == null) {
				// 有正文
				handler = mHttpClient.post(
						null,
						url,
						headers,
						entity,
						contentType,
						new MyTextHttpResponseHandler(responseListener,
								statusListener));
			}

			hanlder = new AsyncReqHanlder(handler);
		}

		return hanlder;
	}

	public HttpRequestHandlerImpl doPost(String url, String contentType,
			Header[] headers, RequestParams parameter, HttpEntity entity,
			HttpResponseListenerImpl responseListener,
			AbstractActivity activity) {
		HttpRequestStatusListenerImpl requestStatusListener = new SimpleHttpRequestStatusListener(
				activity != null ? activity.getSupportFragmentManager() : null);

		// The parameter argument is replaced by null, so this overload sends only the entity.
		return doPost(url, contentType, headers, null, entity, responseListener,
				requestStatusListener);
	}

	@Override
	public void setTimeOut(int millisec) {
		// Applies to the shared client, so it changes the timeout of every later request.
		mHttpClient.setTimeout(millisec);
	}

	/**
	 * 用字符串的方式打印出HTTP GET请求的URL
	 * @param url
	 * @param params
	 * @param headers
	 */
	private void printGetUrl(String url, RequestParams params, Header[] headers) {
		String paramString = "";
		if (params != null) {
			paramString = params.toString();
		}
		// Example: url "/list" with params "a=1" logs "/list?a=1"; without params it logs
		// "/list?".
		String logUrl = url + "?" + paramString;
		Logger.d("\n" + logUrl + "\n");
		if (headers != null) {
			for (Header header : headers) {
				Logger.d(header.toString());
			}
		}
	}
	
	/**
	 * 用字符串的方式打印出HTTP POST请求的URL
	 * @param url
	 * @param entity
	 */
	private void printPostUrl(String url, HttpEntity entity) {
		// String.valueOf gives "null" for a missing entity, so a form POST to "/save" logs
		// "/save?null".
		String logUrl = url + "?" + String.valueOf(entity);
		Logger.d("\n" + logUrl);
	}

	/** 将TextHttpResponseHandler二次封装，把结果交给响应监听器，并在结束时通知状态监听器 */
	public static class MyTextHttpResponseHandler extends
			TextHttpResponseHandler {

		/**
		 * Either listener may be null; every callback checks before using it.
		 */
		private HttpResponseListenerImpl mHttpResponseListener = null;
		private HttpRequestStatusListenerImpl mHttpRequestStatusListener = null;

		public MyTextHttpResponseHandler(
				HttpResponseListenerImpl responseListener,
				HttpRequestStatusListenerImpl statusListener) {
			this.mHttpResponseListener = responseListener;
			this.mHttpRequestStatusListener = statusListener;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			// The finally block still calls onFinished if onFailed throws, so a dialog shown in
			// onStart is closed either way.
			try {
				if (mHttpResponseListener != null) {
					mHttpResponseListener.onFailed(responseString, throwable);
				}
			} finally {
				if (mHttpRequestStatusListener != null) {
					mHttpRequestStatusListener.onFinished();
				}
			}

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String responseString) {
			// Same ordering as onFailure: the result is delivered before onFinished.
			try {
				if (mHttpResponseListener != null) {
					mHttpResponseListener.onSuccess(responseString);
				}
			} finally {
				if (mHttpRequestStatusListener != null) {
					mHttpRequestStatusListener.onFinished();
				}
			}
		}

		@Override
		public void onCancel() {
			// A cancelled request gets neither answer, so this is where its dialog closes.
			if (mHttpRequestStatusListener != null) {
				mHttpRequestStatusListener.onCanceled();
			}
		}
	}
}
