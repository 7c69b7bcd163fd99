/*
 * Turns a stream of rxpermissions Permission results into one that emits only granted permissions
 * and, on refusal, asks the user to reconsider before requesting again. A refusal becomes one of
 * two exceptions, depending on whether the system still allows a rationale. retryWhen then maps
 * each such error, together with a running count, to a RetryAction. A rationale refusal shows a
 * dialog whose positive button resubscribes the source, and a never-ask refusal offers to open the
 * app's system settings, resubscribing once that activity returns. Refusing a dialog, an unknown
 * error or running past maxRetryCount ends the stream with an error.
 */
package com.draradex.rrgf.rxjava.transformer;

import android.content.DialogInterface;
import android.content.Intent;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.exception.PermissionRefuseException;
import com.draradex.rrgf.exception.PermissionRefusedNeverAskException;
import com.draradex.rrgf.util.CompatUtil;
import com.tbruyelle.rxpermissions.Permission;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * 权限申请的Transformer，以使用rxpermission时，
 * 如果设备允许申请权限，但用户拒绝后。弹出[提示dialog]提示用户打开设备权限
 */
public class PermissionTransformer {

    /**
     * One round of dialog and re-request by default, so the second refusal fails.
     */
    private static final int DEFAULT_RETRY_MAX_COUNT = 1;

    /**
     * What the retry handler does for one error: explain and re-request, send the user to system
     * settings, or give up and fail.
     */
    private enum RetryAction {
        ACTION_SHOW_PERMISSION_REASON,
        ACTION_SHOW_SYS_SETTING,
        NONE
    }

    /**
     *
     * @param ctx               context
     * @param reasontitle       reasonDialog title
     * @param reasonmsg         reasonDialog 提示信息
     * @param reasonPosStr      reasonDialog posbutton
     * @param reasonNagStr      reasonDialog nagbutton
     * @param toSettingTitle    jumpdialog title
     * @param toSettingMsg      jumpdialog 提示信息
     */
    public static Observable.Transformer<Permission, Permission> retryTransformer(final AbstractActivity ctx
            , final String reasontitle
            , final String reasonmsg
            , final String reasonPosStr
            , final String reasonNagStr
            , final String toSettingTitle
            , final String toSettingMsg){

        return retryTransformer(ctx, DEFAULT_RETRY_MAX_COUNT, reasontitle, reasonmsg, reasonPosStr, reasonNagStr, toSettingTitle, toSettingMsg);
    }


    /**
     * maxRetryCount bounds how many refusals can lead to a dialog and a new request; each further
     * refusal fails the stream with its error.
     */
    public static Observable.Transformer<Permission, Permission> retryTransformer(final AbstractActivity ctx
            , final int maxRetryCount
            , final String reasontitle
            , final String reasonmsg
            , final String reasonPosStr
            , final String reasonNagStr
            , final String toSettingTitle
            , final String toSettingMsg){

        return new Observable.Transformer<Permission, Permission>(){
            @Override
            public Observable<Permission> call(final Observable<Permission> observable) {
                // Switching to the main thread first means the mapping below, and the errors it
                // feeds into retryWhen, run on the main thread, where the dialogs are shown.
                return observable.observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Permission, Observable<Permission>>() {
                            @Override
                            public Observable<Permission> call(Permission permission) {
                                // A granted permission passes through. A denial where
                                // shouldShowRequestPermissionRationale is true (the user may still
                                // be asked) becomes PermissionRefuseException; otherwise it
                                // becomes the never-ask exception, which needs system settings.
                                return permission.granted ? Observable.just(permission) : permission.shouldShowRequestPermissionRationale ?
                                        Observable.error(new PermissionRefuseException("refuse permmission")) :
                                        Observable.error(new PermissionRefusedNeverAskException("refuse permmission and never ask again"));
                            }
                        }).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                            @Override
                            public Observable<?> call(final Observable<? extends Throwable> observable) {
                                // Zero is widened to 1 only for the range size; the check below
                                // still compares against maxRetryCount, so with 0 the first
                                // refusal gets count 1, exceeds 0 and fails at once.
                                int i = maxRetryCount == 0 ? 1 : maxRetryCount;
                                // range holds one more number than the allowed retries, so the
                                // refusal after the last retry still gets a count and maps to
                                // NONE. With maxRetryCount 1, the first refusal gets count 1 and
                                // shows a dialog; the next gets 2 and fails.
                                return observable.zipWith(Observable.range(1, i + 1), new Func2<Throwable, Integer, RetryAction>() {
                                    @Override
                                    public RetryAction call(Throwable throwable, Integer count) {

                                        // Past the budget, a refusal is not retried, whatever its
                                        // type.
                                        if (count > maxRetryCount)
                                            return RetryAction.NONE;

                                        if (throwable instanceof PermissionRefuseException)
                                            return RetryAction.ACTION_SHOW_PERMISSION_REASON;

                                        if (throwable instanceof PermissionRefusedNeverAskException)
                                            return RetryAction.ACTION_SHOW_SYS_SETTING;

                                        return RetryAction.NONE;

                                    }
                                }).flatMap(new Func1<RetryAction, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(final RetryAction action) {

                                        // NONE re-reads the error stream and turns its errors into
                                        // Observable.error, so retryWhen stops and the source
                                        // fails instead of being requested again.
                                        if (action == RetryAction.NONE)
                                            return observable.flatMap(new Func1<Throwable, Observable<Boolean>>() {
                                                @Override
                                                public Observable<Boolean> call(Throwable error) {
                                                    return Observable.error(error);
                                                }
                                            });


                                        // Only the reason dialog is built here, with all four
                                        // texts from the caller; the settings case passes its
                                        // title and message to CustomAlertDialog's OK/Cancel
                                        // dialog, whose emitted Boolean is read as isOk below.
                                        return action == RetryAction.ACTION_SHOW_PERMISSION_REASON ?

                                                Observable.create(new Observable.OnSubscribe<Boolean>() {
                                                    @Override
                                                    public void call(final Subscriber<? super Boolean> subscriber) {
                                                        // Positive emits true, which makes retryWhen
                                                        // resubscribe and request the permission again;
                                                        // negative errors with PermissionRefuseException,
                                                        // which ends the retries with that error.
                                                        new CustomAlertDialog.Builder(ctx)
                                                                .setTitle(reasontitle)
                                                                .setMessage(reasonmsg)
                                                                .setPositiveButton(reasonPosStr, new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        subscriber.onNext(true);
                                                                    }
                                                                })
                                                                .setNegativeButton(reasonNagStr, new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        subscriber.onError(new PermissionRefuseException("refuse permmission"));
                                                                    }
                                                                }).create().show();
                                                    }
                                                }).subscribeOn(AndroidSchedulers.mainThread()) :

                                                CustomAlertDialog.showOKAndCancelDialog(ctx, toSettingTitle, toSettingMsg)
                                                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                                            @Override
                                                            public Observable<Boolean> call(Boolean isOk) {

                                                                // Confirming opens this app's settings page, named
                                                                // by the package of the generated R class, and waits
                                                                // for that activity to return. Its result is
                                                                // ignored, and the true it emits triggers a fresh
                                                                // permission request.
                                                                if (isOk) {
                                                                    Intent intent = CompatUtil.openApplicationSettings(com.draradex.rrgf.R.class.getPackage().getName());
                                                                    return RxActivityResult
                                                                            .on(ctx)
                                                                            .startIntent(intent)
                                                                            .flatMap(new Func1<Result<AbstractActivity>, Observable<Boolean>>() {
                                                                                @Override
                                                                                public Observable<Boolean> call(Result<AbstractActivity> activityResult) {
                                                                                    return Observable.just(true);
                                                                                }
                                                                            });
                                                                }
                                                                // Declining the settings dialog fails the stream the
                                                                // same way NONE does.
                                                                return observable.flatMap(new Func1<Throwable, Observable<Boolean>>() {
                                                                    @Override
                                                                    public Observable<Boolean> call(Throwable error) {
                                                                        return Observable.error(error);
                                                                    }
                                                                });
                                                            }
                                                        });
                                    }

                                });
                            }
                        });
            }
        };
    }
}
