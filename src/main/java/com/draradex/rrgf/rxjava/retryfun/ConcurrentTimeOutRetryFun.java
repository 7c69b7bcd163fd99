/*
 * Retry handler for RxJava's retryWhen that resubscribes the source only after a TimeoutException,
 * waiting retryInterval seconds first, and at most retryCount times. Any other error, or a timeout
 * beyond that budget, ends the stream with an error. Each error from the notification stream is
 * zipped with a running count and mapped to a code: 100 means retry and -1 means stop. The code is
 * then turned into either a delay or a failure.
 */
package com.draradex.rrgf.rxjava.retryfun;

import com.draradex.rrgf.base.AbstractActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * <p>
 * 用于处理WiFi连接时候的重连；有具体连接失败原因，但是WiFi变化时序问题导致出现WiFi连接时超时问题时，
 * 需要延迟 RETRY_INTERVAL 进行重试，最多重试 RETRY_COUNT 次
 * </p>
 */
public class ConcurrentTimeOutRetryFun implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int RETRY_INTERVAL = 0;                 //连接超时重试之前等待时间，默认0
    private final int RETRY_COUNT = 1;                    //连接超时重试次数，默认1次
    /**
     * Delay before each retry, in seconds; zero or less retries at once.
     */
    protected long retryInterval;
    protected int retryCount;

    protected AbstractActivity ctx;


    public ConcurrentTimeOutRetryFun(AbstractActivity context) {
        this.ctx = context;
        this.retryInterval = RETRY_INTERVAL;
        this.retryCount = RETRY_COUNT;
    }

    public ConcurrentTimeOutRetryFun(long retryInterval, int retryCount, AbstractActivity context) {
        this.retryInterval = retryInterval;
        this.retryCount = retryCount;
        this.ctx = context;
    }


    @Override
    public Observable<?> call(final Observable<? extends Throwable> observable) {
        // range yields retryCount + 1 numbers, so the error after the last allowed retry still
        // gets a count and is failed. With retryCount 1, the first timeout gets 1 and is retried;
        // a second gets 2, which exceeds 1, and fails.
        return observable.zipWith(Observable.range(1, this.retryCount + 1), new Func2<Throwable, Integer, Integer>() {
            @Override
            public Integer call(Throwable throwable, Integer i) {

                if(i > retryCount){
                    return -1;  //-1，直接推送error，告知上层处理检重
                }

                if (throwable instanceof TimeoutException) {
                    return 100;
                }
                return -1;
            }
        }).flatMap(new Func1<Integer, Observable<? extends Long>>() {
            @Override
            public Observable<? extends Long> call(Integer errorCode) {

                // Re-reads the error stream and maps its errors to Observable.error, so retryWhen
                // stops resubscribing and the stream fails with an error.
                if (errorCode == -1) {
                    return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                        @Override
                        public Observable<Long> call(Throwable error) {
                            return Observable.error(error);
                        }
                    });
                }
                if (errorCode == 1) {
                    return Observable.error(new Exception());
                }
                return retryInterval > 0 ? Observable.timer(retryInterval, TimeUnit.SECONDS) : Observable.just(1L);
            }
        });
    }
}
