/*
 * Supplies reusable RxJava transformers for the network configuration flow. configRetryTransformer
 * wraps retryWhen: errors of a fixed set of socket, offline and Wi-Fi types are retried after a
 * delay, up to a maximum count. Other errors, or one past the limit, fail with either a
 * caller-given exception or an error from the stream. The other two transformers move subscription
 * and delivery onto the Android main thread, and one of them also writes a progress text into a
 * TextView when subscribed.
 */
package com.draradex.rrgf.rxjava.transformer;

import android.widget.TextView;

import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.util.Logger;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingTimeOutException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 上报配网配置
 * 配网时，使用自定义重试、
 * 其它时候使用常规重试Transformer
 */
public class ConfigTransformer {

    /**
     * Defaults for the no-argument overload: up to 5 retries, 1 second apart, so at most 6
     * attempts in total.
     */
    private static final int DEFAULT_RETRY_MAX_COUNT = 5;
    private static final int DEFAULT_RETRY_DELAY_SEC = 1;

    public static <T> Observable.Transformer<T, T> configRetryTransformer() {
        return configRetryTransformer(DEFAULT_RETRY_MAX_COUNT, DEFAULT_RETRY_DELAY_SEC, null);
    }

    public static  <T> Observable.Transformer<T, T> configRetryTransformer(final int maxRetryCount, final int intervalSec) {
        return configRetryTransformer(maxRetryCount, intervalSec, null);
    }

    /**
     * exception, when non-null, replaces whatever error ends the retries; when null, the stream
     * fails with an error taken from the retry notifications.
     */
    public static <T> Observable.Transformer<T, T> configRetryTransformer(final int maxRetryCount, final int intervalSec, final Exception exception) {



        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(final Observable<T> observable) {


                return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(final Observable<? extends Throwable> observable) {
                        // The count from range rides along with each error; range holds
                        // maxRetryCount + 1 items so the failure after the last retry still gets a
                        // count to be rejected.
                        return observable.zipWith(Observable.range(1, maxRetryCount + 1), new Func2<Throwable, Integer, Integer>() {

                            @Override
                            public Integer call(Throwable throwable, Integer i) {

                                Logger.d("exception: " + throwable.toString());

                                if(throwable instanceof SocketTimeoutException
                                        || throwable instanceof OfflineReqErrorException
                                        || throwable instanceof SocketException
                                        || throwable instanceof NoSuchElementException
                                        || throwable instanceof WiFiConnectingException
                                        || throwable instanceof WiFiConnectingTimeOutException) {   //至少这个重试为超时的定义
                                    // Retryable errors pass on their attempt number, and all
                                    // others pass the marker -1.
                                    return i;
                                }

                                return -1;
                            }
                        }).flatMap(new Func1<Integer, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(Integer count) {

                                // With the defaults, the sixth failure gets count 6, which exceeds
                                // 5, so retrying ends here; a non-retryable error is rejected on
                                // its first occurrence.
                                if (count == -1 || count > maxRetryCount) {
                                    if(exception != null){
                                        return Observable.error(exception);
                                    }else{
                                        return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                                            @Override
                                            public Observable<Long> call(Throwable error) {
                                                return Observable.error(error);
                                            }
                                        });
                                    }

                                }
                                // Emitting any item resubscribes the source. The wait is in
                                // seconds, and a zero or negative interval retries at once; both
                                // cases signal on the main thread.
                                return intervalSec > 0 ? Observable.timer(intervalSec, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()) :
                                        Observable.just(1L).observeOn(AndroidSchedulers.mainThread());
                            }
                        });
                    }
                });
            }
        };
    }
    public static <T> Observable.Transformer<T, T> configProgressTrans(final TextView tv, final String progress){
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T>  call(Observable<T> tObservable) {
                // doOnSubscribe sits before subscribeOn, so setText runs on the main thread, where
                // the subscription is made.
                return tObservable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        tv.setText(progress);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> configCommonTrans(){
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable.subscribeOn(AndroidSchedulers.mainThread())
                             .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
