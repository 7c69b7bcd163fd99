package com.draradex.configlib.rxjava.transformer;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.dialog.ProgressFragDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Shows the progress dialog while the stream runs and closes it when the stream ends, by items,
 * error or unsubscription; results arrive on the main thread.
 */
public class ProgressClosedByTerminateTf<T> implements Observable.Transformer<T, T> {

    private final AbstractActivity activity;
    private final ProgressFragDialog dialog = new ProgressFragDialog();

    public ProgressClosedByTerminateTf(AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                dialog.singletonShow(activity.getSupportFragmentManager(), "FragmentDialog");
            }
        }).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                dialog.singletonDismiss();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                dialog.singletonDismiss();
            }
        });
    }
}
