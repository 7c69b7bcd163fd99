package com.draradex.ultrapermission.transformer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.tbruyelle.rxpermissions.Permission;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * For the results of RxPermissions' requestEach: a granted permission passes; a refused one is
 * asked for once more. While the system still allows asking, a dialog tells why the permission is
 * needed (yes asks again); after "never ask again", a dialog offers the app's system settings (on
 * return the permission is asked again). A final refusal fails the stream with
 * PermissionRefuseException or PermissionRefusedNeverAskException.
 */
public class PermissionTransformer {

    private static final int MAX_RETRY_COUNT = 1;

    /**
     * @param reasonTitle    title of the dialog that tells why
     * @param reasonMsg      its message
     * @param reasonPosStr   its button that asks again
     * @param reasonNagStr   its button that gives up
     * @param toSettingTitle title of the dialog that offers the settings
     * @param toSettingMsg   its message
     * @param okStr          its button that opens the settings
     * @param cancelStr      its button that gives up
     * @param packageName    the app whose settings open
     */
    public static <T extends Permission> Observable.Transformer<T, T> retryTransformer(final FragmentActivity ctx,
            final String reasonTitle, final String reasonMsg, final String reasonPosStr, final String reasonNagStr,
            final String toSettingTitle, final String toSettingMsg, final String okStr, final String cancelStr,
            final String packageName) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<T, Observable<T>>() {
                            @Override
                            public Observable<T> call(T permission) {
                                if (permission.granted) {
                                    return Observable.just(permission);
                                }
                                return Observable.error(permission.shouldShowRequestPermissionRationale
                                        ? new PermissionRefuseException("refuse permission " + permission.name)
                                        : new PermissionRefusedNeverAskException("refuse permission and never ask again " + permission.name));
                            }
                        })
                        .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                            @Override
                            public Observable<?> call(Observable<? extends Throwable> errors) {
                                return errors.zipWith(Observable.range(1, MAX_RETRY_COUNT + 1),
                                        new Func2<Throwable, Integer, Observable<Boolean>>() {
                                            @Override
                                            public Observable<Boolean> call(Throwable error, Integer count) {
                                                if (count > MAX_RETRY_COUNT) {
                                                    return Observable.error(error);
                                                }
                                                if (error instanceof PermissionRefuseException) {
                                                    return ask(ctx, reasonTitle, reasonMsg, reasonPosStr, reasonNagStr, error);
                                                }
                                                if (error instanceof PermissionRefusedNeverAskException) {
                                                    return ask(ctx, toSettingTitle, toSettingMsg, okStr, cancelStr, error)
                                                            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                                                @Override
                                                                public Observable<Boolean> call(Boolean ok) {
                                                                    return openSettings(ctx, packageName);
                                                                }
                                                            });
                                                }
                                                return Observable.error(error);
                                            }
                                        }).flatMap(new Func1<Observable<Boolean>, Observable<Boolean>>() {
                                            @Override
                                            public Observable<Boolean> call(Observable<Boolean> retry) {
                                                return retry;
                                            }
                                        });
                            }
                        });
            }
        };
    }

    /** A dialog: the positive button emits true, the negative one fails with error. */
    private static Observable<Boolean> ask(final FragmentActivity ctx, final String title, final String msg,
                                           final String posStr, final String nagStr, final Throwable error) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                new AlertDialog.Builder(ctx)
                        .setTitle(title)
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(posStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        })
                        .setNegativeButton(nagStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                subscriber.onError(error);
                            }
                        })
                        .show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** Opens the app's system settings and emits true when the user comes back. */
    private static Observable<Boolean> openSettings(FragmentActivity ctx, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        return RxActivityResult.on(ctx).startIntent(intent)
                .map(new Func1<Result<FragmentActivity>, Boolean>() {
                    @Override
                    public Boolean call(Result<FragmentActivity> result) {
                        return true;
                    }
                });
    }
}
