package com.draradex.rrgf.net.http;

/** 网络请求状态监听器接口 <br>
 * 观察网络请求的不同阶段 */
public interface HttpRequestStatusListenerImpl {
	/** 当开始实际的HTTP请求时回调 */
	void onStart();

	/** 网络请求正常结束时回调，不管成功或者失败 */
	void onFinished();

	/** 当用户取消，正在进行的网络请求时回调 */
	void onCanceled();
}
