/*
 * Wraps the callback-based collector-detail HTTP call in an RxJava Observable, then maps that
 * detail to a progress value. getCollectorStatus builds on getLoggerDetail: the request result
 * flows through the listener into the subscriber, then through the map, then through the shared
 * API transformer.
 */
package com.draradex.rrgf.service.httpservice.serviceimpl;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetCollectorDetailReqBean;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 采集器Service，IMPL
 */
public class LoggerServiceImpl {

	/**
	 * 获取采集器详情
	 *
	 * @param reqBean
	 * @return
	 */
	public static Observable<GetCollectorDetailRetBean> getLoggerDetail(final GetCollectorDetailReqBean reqBean) {
		// Observable.create runs this OnSubscribe each time the stream is subscribed, so each
		// subscription sends its own request.
		return Observable.create(new Observable.OnSubscribe<GetCollectorDetailRetBean>() {
			@Override
			public void call(final Subscriber<? super GetCollectorDetailRetBean> subscriber) {
				HttpApi.getCollectorDetail(reqBean, null, new AbsHttpResponseListener<GetCollectorDetailRetBean>(null) {
					@Override
					protected void onSuccessResultCode(GetCollectorDetailRetBean reponse) {
						super.onSuccessResultCode(reponse);
						// Checking isUnsubscribed keeps results from reaching a subscriber that
						// has already left, for example after its screen has been closed.
						if (!subscriber.isUnsubscribed()) {
							subscriber.onNext(reponse);
							subscriber.onCompleted();
						}
					}

					@Override
					protected void onFinish() {
						super.onFinish();
						if (!subscriber.isUnsubscribed()) {
							// If the request finishes without a successful result, this completion
							// ends the stream with no value, so subscribers do not wait forever
							// and the map below never runs.
							subscriber.onCompleted();
						}
					}
				});
			}
		});
	}

    //=============以下为业务相关=================

    /**
     * 查询当前Collector的状态。
     * @param sn 采集器的序列号
     * @param progress 当前进度，离线的采集器返回当前进度。
     * @param ctx 上下文
     * @return 离线返回当前进度，在线返回-1。
     */
    public static Observable<Long> getCollectorStatus(final String sn,final long progress,final AbstractActivity ctx) {
        // The map turns the detail into either the caller's progress or -1. The result then goes
        // through the app's API transformer, bound to the given activity.
        return getLoggerDetail(new GetCollectorDetailReqBean(sn)).map(new Func1<GetCollectorDetailRetBean, Long>() {
            @Override
            public Long call(GetCollectorDetailRetBean getCollectorDetailRetBean) {
                // Example: with progress 40, an offline collector, or a detail without logger info,
                // gives 40 and any other status gives -1.
                if (getCollectorDetailRetBean.getLogger_info() == null
                        || getCollectorDetailRetBean.getLogger_info().getStatus() == Type.CollectorStatus.OFF_LINE) {
                    return progress;
                }
                return -1L;
            }
        }).compose(Transformer.<Long> apiTransformer(ctx, false));
    }
}
