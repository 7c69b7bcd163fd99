/*
 * Subscriber that sorts each emitted item by its result code into overridable hooks. On completion
 * or error it stops an optional pull-to-refresh view and calls onFinish. Session-ending codes go
 * through AbsHttpResponseListener.handleSessionCode, the same rule as the callback-based HTTP
 * listener.
 */
package com.draradex.rrgf.net.http;

import android.app.Activity;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.NetConstant;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import rx.Subscriber;

/**
 * Retrofit请求的订阅者：
 * <ul>
 *     <li>result为1的响应（或不是BaseResponseBean的数据）：onRightReturn(T)</li>
 *     <li>其它result：onErrorReturn(result)，默认提示错误；令牌失效/异地登录时转到重新登录</li>
 *     <li>请求失败（onError）：onFailed()，默认提示网络错误</li>
 * </ul>
 * 结束时（完成或失败）回调onFinish()，给出的下拉刷新控件结束刷新。
 */
public class CommonSubscriber<T> extends Subscriber<T> {

    /**
     * Null with the refresh-view-only constructor; a token-invalid code is then handled as an
     * other-login.
     */
    protected Activity mActivity;
    private PullToRefreshBase<?> mRefreshView;

    public CommonSubscriber(Activity activity) {
        this(activity, null);
    }

    public CommonSubscriber(PullToRefreshBase<?> refreshView) {
        this(null, refreshView);
    }

    public CommonSubscriber(Activity activity, PullToRefreshBase<?> refreshView) {
        this.mActivity = activity;
        this.mRefreshView = refreshView;
    }

    @Override
    public void onNext(T t) {
        // A BaseResponseBean with any result other than RESULT_SUCCESS is an error; anything else,
        // a null item or a non-BaseResponseBean included, goes to onRightReturn.
        if (t instanceof BaseResponseBean && ((BaseResponseBean) t).getResult() != NetConstant.RESULT_SUCCESS) {
            onErrorReturn(((BaseResponseBean) t).getResult());
        } else {
            onRightReturn(t);
        }
    }

    @Override
    public void onCompleted() {
        end();
    }

    @Override
    public void onError(Throwable e) {
        ExceptionUtil.handleException(e);
        // try/finally, so the refresh view is stopped and onFinish runs even if an overriding
        // onFailed throws.
        try {
            onFailed();
        } finally {
            end();
        }
    }

    /** result为1 */
    protected void onRightReturn(T t) {
    }

    /** result不为1：令牌失效/异地登录转到重新登录，其它提示错误码 */
    protected void onErrorReturn(int code) {
        if (!AbsHttpResponseListener.handleSessionCode(mActivity, code)) {
            ToastUtil.showViewToastShort(MyApplication.getAppContext(),
                    MyApplication.getAppContext().getString(R.string.net_result_error, code), -1);
        }
    }

    /** 请求失败 */
    protected void onFailed() {
        ToastUtil.showViewToastShort(MyApplication.getAppContext(),
                MyApplication.getAppContext().getString(R.string.net_request_failed), -1);
    }

    /** 请求结束，不论结果 */
    protected void onFinish() {
    }

    /**
     * Shared by onCompleted and onError, and under the RxJava contract a subscription ends with at
     * most one of them, so this normally runs once.
     */
    private void end() {
        if (mRefreshView != null) {
            mRefreshView.onRefreshComplete();
        }
        onFinish();
    }
}
