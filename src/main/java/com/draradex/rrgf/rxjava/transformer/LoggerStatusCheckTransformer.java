/*
 * Resubscribes to the source through retryWhen. Each error is paired with a count from 1 to
 * RETRY_MAX_COUNT + 1 and turned into either a delay timer or the error itself. The timer's tick
 * makes retryWhen subscribe again, and an emitted error ends the stream.
 */
package com.draradex.rrgf.rxjava.transformer;

import com.draradex.rrgf.exception.ConfigServerVerfyNoEnoughDataException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 通过服务器验证采集器配网结果时使用：服务器还没有足够的数据（ConfigServerVerfyNoEnoughDataException）时，
 * 每隔RETRY_DELAY_SEC秒重新查询，最多RETRY_MAX_COUNT次；其它错误和最后一次的错误照常传下去。
 */
public class LoggerStatusCheckTransformer<T> implements Observable.Transformer<T, T> {

    private static final int RETRY_MAX_COUNT = 30;
    private static final int RETRY_DELAY_SEC = 10;

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                return errors.zipWith(Observable.range(1, RETRY_MAX_COUNT + 1), new Func2<Throwable, Integer, Throwable>() {
                    @Override
                    public Throwable call(Throwable throwable, Integer count) {
                        // Null marks a retry. For example, the first no-data failure gets count 1
                        // and is retried after 10 s; after 30 such retries, the 31st failure gets
                        // count 31 and is passed on, so the source runs at most 31 times.
                        return throwable instanceof ConfigServerVerfyNoEnoughDataException && count <= RETRY_MAX_COUNT
                                ? null : throwable;
                    }
                }).flatMap(new Func1<Throwable, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Throwable throwable) {
                        if (throwable != null) {
                            return Observable.error(throwable);
                        }
                        return Observable.timer(RETRY_DELAY_SEC, TimeUnit.SECONDS);
                    }
                });
            }
        });
    }
}
