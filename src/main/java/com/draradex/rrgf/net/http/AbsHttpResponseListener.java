/*
 * Turns a raw HTTP response string into a typed bean and routes it to one of three overridable
 * hooks, with onFinish run after either entry point. onSuccess parses the body as the type
 * argument a subclass supplies, which getResponseType finds by reflection. A parse failure or a
 * bean that is not a BaseResponseBean ends in onFailed; otherwise the result code picks the
 * success or error hook. The static handleSessionCode is shared with CommonSubscriber, so both
 * paths treat session-ending codes alike.
 */
package com.draradex.rrgf.net.http;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.NetConstant;
import com.draradex.rrgf.help.TokenInvalidHelper;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.BusinessUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * HttpApi的响应监听器：把响应正文按子类给出的泛型类型T解析，然后
 * <ul>
 *     <li>result为1：onSuccessResultCode(T)</li>
 *     <li>其它result：onErrorResultCode(result)，默认提示错误；令牌失效/异地登录时转到重新登录</li>
 *     <li>请求失败或正文无法解析：onFailed()，默认提示网络错误</li>
 * </ul>
 * 每次请求最后都回调onFinish()。
 */
public abstract class AbsHttpResponseListener<T> implements HttpResponseListenerImpl {

	/**
	 * May be null; it matters only when a session-ending result code is handled.
	 */
	protected Activity mActivity;

	/**
	 * @param activity 发起请求的界面，可为null
	 */
	public AbsHttpResponseListener(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		T bean = null;
		try {
			// A parse exception is only logged and leaves bean null, so the check below reports it
			// as a failure; a subclass that extends this class raw makes getResponseType's cast
			// throw, and that is caught here too.
			bean = JSON.parseObject(responseString, getResponseType());
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
		}
		try {
			// instanceof is false for null, so a body that parses to nothing also lands in
			// onFailed.
			if (!(bean instanceof BaseResponseBean)) {
				onFailed();
			} else if (((BaseResponseBean) bean).getResult() == NetConstant.RESULT_SUCCESS) {
				onSuccessResultCode(bean);
			} else {
				onErrorResultCode(((BaseResponseBean) bean).getResult());
			}
		} finally {
			// In finally, so onFinish runs even when a subclass hook throws.
			onFinish();
		}
	}

	@Override
	public void onFailed(String responseString, Throwable throwable) {
		// The response text is ignored; a null throwable is simply not logged.
		if (throwable != null) {
			ExceptionUtil.handleException(throwable);
		}
		try {
			onFailed();
		} finally {
			onFinish();
		}
	}

	/** result为1 */
	protected void onSuccessResultCode(T bean) {
	}

	/** result不为1：令牌失效/异地登录转到重新登录，其它提示错误码 */
	protected void onErrorResultCode(int resultCode) {
		if (!handleSessionCode(mActivity, resultCode)) {
			ToastUtil.showViewToastShort(MyApplication.getAppContext(),
					MyApplication.getAppContext().getString(R.string.net_result_error, resultCode), -1);
		}
	}

	/** 请求失败或响应无法解析 */
	protected void onFailed() {
		ToastUtil.showViewToastShort(MyApplication.getAppContext(),
				MyApplication.getAppContext().getString(R.string.net_request_failed), -1);
	}

	/** 请求结束，不论结果 */
	protected void onFinish() {
	}

	/** 子类声明的T，例如 new AbsHttpResponseListener&lt;LoginRetBean&gt;(..){} 得到LoginRetBean */
	private Type getResponseType() {
		Class<?> c = getClass();
		// Walks up from the runtime class to the class that extends this one directly; e.g. for
		// new A(){} where A extends AbsHttpResponseListener<X>, c moves from the anonymous class
		// to A and the loop stops.
		while (c.getSuperclass() != AbsHttpResponseListener.class) {
			c = c.getSuperclass();
		}
		// Reads X from A's generic superclass, so T must be a concrete type at that level.
		return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
	}

	/**
	 * The result codes that end the session lead to logging in again: a token the server does not
	 * know to TokenInvalidHelper.loginManual, a token replaced by a login elsewhere to
	 * BusinessUtil.handOtherLogin.
	 *
	 * @return whether the code was one of these and was handled
	 */
	static boolean handleSessionCode(Activity activity, int resultCode) {
		// Without an Activity, a token-invalid code falls through to the other-login branch, which
		// is then called with a null activity.
		if (resultCode == NetConstant.RESULT_TOKEN_INVALID && activity != null) {
			TokenInvalidHelper.loginManual(activity);
			return true;
		} else if (resultCode == NetConstant.RESULT_TOKEN_INVALID
				|| resultCode == NetConstant.RESULT_OTHER_LOGIN) {
			BusinessUtil.handOtherLogin(activity);
			return true;
		}
		return false;
	}
}
