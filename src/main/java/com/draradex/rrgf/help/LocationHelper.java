/*
 * Builds a one-shot location stream for an activity. It first requests location and storage
 * permissions with a retry prompt, then starts an AMap location lookup on the io scheduler and
 * delivers the result on the main thread. Failures are turned into user-facing toasts and a null
 * item rather than an error. A permission refusal also closes the activity.
 */
package com.draradex.rrgf.help;

import android.Manifest;

import com.amap.api.location.AMapLocation;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取定位辅助类.
 */

public class LocationHelper {
    /**
     * Subscribers receive either a location or null, never onError. Those null cases include
     * refused permissions and failed locating, so callers must check for null.
     */
    public static Observable<AMapLocation> locObservale(final AbstractActivity ctx) {
        // requestEach emits one Permission per requested permission, and the retry transformer
        // uses the listed strings for its prompts. last() keeps only the final emission, so the
        // location lookup starts once, after all the permission answers.
        return new RxPermissions(ctx).requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer.retryTransformer(ctx, ctx
                                .getString(R.string.plantlocationactivity_1),
                        ctx.getString(R.string.plantlocationactivity_2),
                        ctx.getString(R.string.plantlocationactivity_3),
                        ctx.getString(R.string.plantlocationactivity_4),
                        ctx.getString(R.string.plantlocationactivity_1),
                        ctx.getString(R.string.plantlocationactivity_6),
                        ctx.getString(R.string.customalertdialog_3),
                        ctx.getString(R.string.customalertdialog_4),
                        R.class.getPackage().getName()))
                .observeOn(AndroidSchedulers.mainThread())
                .last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        // The Permission value is ignored. Reaching this point is what triggers
                        // locating, and subscribeOn moves the lookup off the main thread.
                        return OnSubscribeAmapLocation.createObservable(ctx)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {
                        // The toast and finish calls touch the activity, which the observeOn above
                        // keeps on the main thread.
                        if (throwable instanceof PermissionRefuseException || throwable
                                instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string
                                    .plantlocationactivity_13), -1);
                            // A refused permission ends the screen, because the location cannot be
                            // obtained without it.
                            AppUtil.finish_(ctx);
                        } else if (throwable instanceof LocationFailedException) {
                            // Failed locating is reported and shown as a toast, but the activity
                            // stays open.
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string
                                    .locate_failure_msg), -1);
                        }
                        // Every error, including ones not matched above, ends as a single null
                        // item, and the stream then completes.
                        return Observable.just(null);
                    }
                });
    }
}
