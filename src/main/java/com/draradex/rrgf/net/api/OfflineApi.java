/*
 * Wraps UDP commands to a data collector as RxJava Observables. Each method returns an Observable
 * whose subscribe action sends the request bean's command through the shared UdpManager. It hands
 * over a decoder that parses the device reply and reports to a NettyResponseListener. The listener
 * turns success into onNext followed by onCompleted, and failure into onError. Nothing is sent
 * until something subscribes, and each new subscription sends the command again. No scheduler is
 * set here, so events reach the subscriber on whatever thread calls the listener.
 */
package com.draradex.rrgf.net.api;

import com.draradex.rrgf.net.codec.AtCommandRetDecoder;
import com.draradex.rrgf.net.codec.ScanDeviceOnceDecoder;
import com.draradex.rrgf.net.codec.VertifyScanDecoder;
import com.draradex.rrgf.net.netty.UdpManager;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;
import com.draradex.rrgf.net.reqbean.offline.AtCommandSendBean;
import com.draradex.rrgf.net.reqbean.offline.AtCommandWithExpRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.offline.CollectorBean;

import rx.Observable;
import rx.Subscriber;

public class OfflineApi {

	/**
	 * A single UdpManager instance, taken when this object is built, is shared by all four
	 * methods.
	 */
	UdpManager udpManager = UdpManager.getInstance();

	/**
	 * 连接到数采,断网或无线参数设置
	 * 
	 * @param reqBean
	 * @return
	 */
	public Observable<BaseResponseBean> sendAtCommand(
			final AtCommandWithExpRetBean reqBean) {
		return Observable
				.create(new Observable.OnSubscribe<BaseResponseBean>() {
					@Override
					public void call(
							final Subscriber<? super BaseResponseBean> subscriber) {
						// Bridges the decoder's callbacks to the subscriber: one parsed reply is
						// emitted and the stream then completes.
						NettyResponseListener<BaseResponseBean> listener = new NettyResponseListener<BaseResponseBean>() {

							@Override
							public void onSuccessNettyThread(
									BaseResponseBean response) {
								subscriber.onNext(response);
								subscriber.onCompleted();
							}

							@Override
							public void onExceptionNettyThread(Throwable e) {
								subscriber.onError(e);
							}

						};
						// No timeout is passed here, unlike the scan and verify calls. The decoder
						// judges the reply against the bean's expected text.
						udpManager.sendCommand(reqBean, reqBean.getCommand(),
								new AtCommandRetDecoder(listener, reqBean
										.getExpectedRet()));
					}
				});
	}

	/**
	 * 设置wifi模块参数，不需要返回值
	 * 
	 * @param reqBean
	 * @return
	 */
	public Observable<Boolean> sendAtCommandWithoutRet(
			final AtCommandSendBean reqBean) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(final Subscriber<? super Boolean> subscriber) {
				// 第三个参数填null, 不需要返回值
				udpManager.sendCommand(reqBean, reqBean.getCommand(), null);
				// No decoder was given, so true is emitted as soon as sendCommand returns, whether
				// or not the device ever answers.
				subscriber.onNext(true);
				subscriber.onCompleted();
			}
		});
	}

	/**
	 * 扫描数采
	 * 
	 * @param reqBean
	 * @return
	 */
	public Observable<CollectorBean> sendScanCommandOnce(
			final AtCommandSendBean reqBean) {

		return Observable
				.create(new Observable.OnSubscribe<CollectorBean>() {
					@Override
					public void call(
							final Subscriber<? super CollectorBean> subscriber) {
						NettyResponseListener<CollectorBean> listener = new NettyResponseListener<CollectorBean>() {

							@Override
							public void onSuccessNettyThread(
									CollectorBean response) {
								subscriber.onNext(response);
								subscriber.onCompleted();
							}

							@Override
							public void onExceptionNettyThread(Throwable e) {
								subscriber.onError(e);
							}

						};

						// Passes the bean's timeout along with a decoder that turns the reply into
						// a CollectorBean.
						udpManager.sendCommand(reqBean, reqBean.getCommand(),
								new ScanDeviceOnceDecoder(listener),
								reqBean.getTimeout());

					}
				});
	}

	/**
	 * 验证设备信息是否录入完成
	 * 
	 * @param reqBean
	 * @param key
	 * @return
	 */
	public Observable<BaseResponseBean> sendVertify(
			final AtCommandWithExpRetBean reqBean, final String key) {
		return Observable
				.create(new Observable.OnSubscribe<BaseResponseBean>() {
					@Override
					public void call(
							final Subscriber<? super BaseResponseBean> subscriber) {
						NettyResponseListener<BaseResponseBean> listener = new NettyResponseListener<BaseResponseBean>() {

							@Override
							public void onSuccessNettyThread(
									BaseResponseBean response) {
								subscriber.onNext(response);
								subscriber.onCompleted();
							}

							@Override
							public void onExceptionNettyThread(Throwable e) {
								subscriber.onError(e);
							}

						};
						// Besides the decoder and timeout, the caller's key is passed as an extra
						// argument to sendCommand.
						udpManager.sendCommand(reqBean, reqBean.getCommand(),
								new VertifyScanDecoder(listener, reqBean
										.getExpectedRet()), reqBean
										.getTimeout(), key);
					}
				});
	}
}
