package com.draradex.rrgf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Set;

/**
 * The host's part, not the app's: the location service as a device gives it to this app. A device
 * refuses the old GPS status listener only to apps that target Android 12 or later; Robolectric refuses it
 * to every app on SDK 35, and the location SDK's GPS thread dies on that refusal. Given to the start and
 * to the tests that need a location by {@code @Config(shadows = ShadowDeviceLocationManager.class)};
 * {@link #giveFix} hands the app a GPS fix.
 */
@Implements(LocationManager.class)
public class ShadowDeviceLocationManager extends ShadowLocationManager {

    /** The thread that asked for GPS fixes last. */
    private volatile Looper gpsLooper;

    @Implementation
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        if (refused()) {
            return super.addGpsStatusListener(listener);
        }
        Set<GpsStatus.Listener> listeners = ReflectionHelpers.getField(this, "gpsStatusListeners");
        synchronized (listeners) {
            listeners.add(listener);
        }
        return true;
    }

    @Implementation
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        if (refused()) {
            super.removeGpsStatusListener(listener);
            return;
        }
        Set<GpsStatus.Listener> listeners = ReflectionHelpers.getField(this, "gpsStatusListeners");
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Implementation
    protected void requestLocationUpdates(String provider, long minTime, float minDistance,
            LocationListener listener, Looper looper) {
        super.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            gpsLooper = looper;
        }
    }

    /** As on a device: apps that target Android 12 (API 31) or later are refused. */
    private static boolean refused() {
        return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R;
    }

    /**
     * A GPS fix at lat, lon, as a device's receiver gives it: once the app has asked for GPS (the main
     * looper runs meanwhile), two seconds later (the host's clock stands still unless moved, and the SDK
     * passes on no fix that comes less than 1.8 s after start-up), taken by the thread that asked before
     * the main looper runs on (where the SDK's network position, which fails here with no Wi-Fi or cell
     * around, would else come first).
     */
    public static void giveFix(double lat, double lon) throws InterruptedException {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        ShadowDeviceLocationManager shadow = Shadow.extract(lm);
        long end = System.currentTimeMillis() + 10000;
        while (shadow.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app asked for no GPS fix");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAltitude(180);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 7);
        fix.setExtras(extras);
        shadow.simulateLocation(fix);
        shadowOf(shadow.gpsLooper).idle();
    }
}
