package com.draradex.configlib.help;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.draradex.configlib.exception.GPSRefusedException;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The phone's Wi-Fi for the set-up screens. Android gives network names (current and scanned) only
 * with the location permission, so both ask for it first; a refusal ends the stream with
 * PermissionRefuseException or PermissionRefusedNeverAskException.
 */
public class WiFiHelper {

    private final android.app.Activity activity;
    private final RxWifi rxWifi;

    public WiFiHelper(android.app.Activity activity) {
        this.activity = activity;
        this.rxWifi = new RxWifi(activity);
    }

    /**
     * The current connection. With checkGPS, location turned off ends the stream with
     * GPSRefusedException (the name would read as unknown).
     */
    public Observable<WifiInfo> getWiFiInfo(final boolean checkGPS) {
        return locationPermission().flatMap(new Func1<Boolean, Observable<WifiInfo>>() {
            @Override
            public Observable<WifiInfo> call(Boolean granted) {
                if (checkGPS && !isLocationOn()) {
                    return Observable.error(new GPSRefusedException());
                }
                return Observable.just(rxWifi.getCurrentWifiInfo());
            }
        });
    }

    /** Scans and emits the networks found, after this and every later scan. */
    public Observable<List<ScanResult>> scanWiFiObservable() {
        return locationPermission().flatMap(new Func1<Boolean, Observable<List<ScanResult>>>() {
            @Override
            public Observable<List<ScanResult>> call(Boolean granted) {
                return rxWifi.observeWifiAccessPoints();
            }
        });
    }

    private Observable<Boolean> locationPermission() {
        return new RxPermissions(activity).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .flatMap(new Func1<Permission, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Permission permission) {
                        if (permission.granted) {
                            return Observable.just(true);
                        }
                        return Observable.error(permission.shouldShowRequestPermissionRationale
                                ? new PermissionRefuseException("refuse permission " + permission.name)
                                : new PermissionRefusedNeverAskException("refuse permission and never ask again " + permission.name));
                    }
                });
    }

    private boolean isLocationOn() {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
