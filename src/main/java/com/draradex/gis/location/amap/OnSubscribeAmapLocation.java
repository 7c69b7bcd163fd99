/*
 * Wraps one AMap location request as an RxJava Observable. Each subscription builds its own
 * client, configured for a single high-accuracy fix with address. The client is started after a
 * cleanup action is attached to the subscriber. The listener turns the single callback into either
 * onNext followed by onCompleted, or onError. Unsubscribing stops and destroys that client.
 */
package com.draradex.gis.location.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.draradex.gis.exception.LocationFailedException;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Locates the device once through AMap's location client: emits the location with its address
 * and completes, or fails with LocationFailedException. Unsubscribing stops the client.
 */
public class OnSubscribeAmapLocation implements Observable.OnSubscribe<AMapLocation> {

    private final Context context;

    private OnSubscribeAmapLocation(Context context) {
        // Holding the application context means a pending request does not keep the calling
        // activity referenced.
        this.context = context.getApplicationContext();
    }

    public static Observable<AMapLocation> createObservable(Context context) {
        return Observable.create(new OnSubscribeAmapLocation(context));
    }

    @Override
    public void call(final Subscriber<? super AMapLocation> subscriber) {
        final AMapLocationClient client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With once-only location the listener expects a single callback, which is why it
        // completes the stream after the first success.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A callback arriving after unsubscription is dropped, so nothing is emitted to a
                // subscriber that has left.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (location != null && location.getErrorCode() == 0) {
                    subscriber.onNext(location);
                    subscriber.onCompleted();
                } else {
                    // The message joins the error code and the text, for example code 4 gives "4:
                    // " followed by the client's error info.
                    subscriber.onError(new LocationFailedException(location == null ? "no location"
                            : location.getErrorCode() + ": " + location.getErrorInfo()));
                }
            }
        });
        // Registered before startLocation so the cleanup is already attached when the first
        // callback can arrive.
        subscriber.add(Subscriptions.create(new rx.functions.Action0() {
            @Override
            public void call() {
                client.stopLocation();
                client.onDestroy();
            }
        }));
        client.startLocation();
    }
}
