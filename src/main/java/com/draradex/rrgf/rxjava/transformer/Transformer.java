/*
 * apiTransformer stacks its steps in order: thread switch, then the optional dialog, then the
 * lifecycle bind, each wrapping the observable built so far.
 */
package com.draradex.rrgf.rxjava.transformer;

import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 网络请求使用的transformer<br>
 * 包含有：
 * <ul>
 *     <li>线程切换：subscribe on io，observe on MainThread</li>
 *     <li>可选的Fragment类dialog加载</li>
 *     <li>界面销毁时取消订阅</li>
 * </ul>
 * activity为null时只切换线程。
 */
public class Transformer {

    public static <T> Observable.Transformer<T, T> apiTransformer(final RxFragmentActivity activity, final boolean showDialog) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                Observable<T> o = observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                if (activity == null) {
                    return o;
                }
                if (showDialog) {
                    final ProgressFragDialog dialog = new ProgressFragDialog();
                    // One action serves both termination and unsubscribe, so the dialog goes
                    // whether the call ends or is cancelled.
                    Action0 dismiss = new Action0() {
                        @Override
                        public void call() {
                            dialog.singletonDismiss();
                        }
                    };
                    // The second subscribeOn only moves the doOnSubscribe action, so the dialog is
                    // shown on the main thread; the source still subscribes on io, because the
                    // subscribeOn nearest the source decides where it runs.
                    o = o.doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            dialog.singletonShow(activity.getSupportFragmentManager(), "FragmentDialog");
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                            .doAfterTerminate(dismiss)
                            .doOnUnsubscribe(dismiss);
                }
                // Applied last so that unsubscribing at DESTROY also reaches doOnUnsubscribe and
                // dismisses the dialog.
                return o.compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    /** 结果在主线程交付，界面销毁时取消订阅 */
    public static <T> Observable.Transformer<T, T> commonTransformer(final RxFragmentActivity activity) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // activity is used without a null check here, so unlike apiTransformer it must not
                // be null; nothing is moved to io, and the source keeps its own thread.
                return observable.observeOn(AndroidSchedulers.mainThread())
                        .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }
}
