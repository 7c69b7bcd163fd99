/*
 * A dialog is created once for each call of call and is shared by every subscription to the
 * returned observable. It is shown through the activity's support fragment manager under the tag
 * TAG.
 */
package com.draradex.rrgf.rxjava.transformer;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.dialog.LocationProgressDialog;

import rx.Observable;
import rx.functions.Action0;

/**
 * 定位时使用：订阅时显示定位进度框（LocationProgressDialog），定位结束（结果、错误或取消订阅）时关闭。
 */
public class LocationTransformer<T> implements Observable.Transformer<T, T> {

    private static final String TAG = "LocationProgressDialog";

    private final AbstractActivity activity;

    public LocationTransformer(AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        final LocationProgressDialog dialog = new LocationProgressDialog();
        return observable.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                dialog.singletonShow(activity.getSupportFragmentManager(), TAG);
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                dialog.singletonDismiss();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                // Dismissing on unsubscribe as well covers a subscriber that leaves before a
                // result arrives, a case that doAfterTerminate alone does not see.
                dialog.singletonDismiss();
            }
        });
    }
}
