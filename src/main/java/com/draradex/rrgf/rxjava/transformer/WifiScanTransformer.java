/*
 * Builds a transformer for Wi-Fi scan streams that shows a progress dialog while the scan runs.
 * Using ConcurrentTimeOutRetryFun's defaults, it retries once, immediately, on a TimeoutException.
 * It then delivers results on the main thread, dismisses the dialog when the stream ends and
 * unsubscribes when the activity is destroyed.
 */
package com.draradex.rrgf.rxjava.transformer;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.rxjava.retryfun.ConcurrentTimeOutRetryFun;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 扫描wifi时使用的transformer<br>
 * 包含有：
 * <ul>
 *     <li>超时重试的retry</li>
 *     <li>Fragment类dialog加载</li>
 *     <li>线程切换：observe on MainThread </li>
 * </ul>
 */
public class WifiScanTransformer {

    public static <T> Observable.Transformer<T, T> wifiScanTransformer(final AbstractActivity activity){
        // One dialog per call, shared by every stream this transformer is composed into.
        final ProgressFragDialog dialog = new ProgressFragDialog();

        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {

                // doOnSubscribe sits above retryWhen, so the resubscription made by each retry
                // runs singletonShow again.
                return observable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        dialog.singletonShow(activity.getSupportFragmentManager(), "FragmentDialog");
                    }
                }).retryWhen(new ConcurrentTimeOutRetryFun(activity)).observeOn(AndroidSchedulers.mainThread())
                                 .doAfterTerminate(new Action0() {
                                     @Override
                                     public void call() {
                                         // Runs after onCompleted or onError reaches downstream,
                                         // including the error passed on once retrying stops.
                                         dialog.singletonDismiss();
                                     }
                                 }).compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

}
