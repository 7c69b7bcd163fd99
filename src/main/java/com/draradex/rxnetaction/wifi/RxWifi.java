/*
 * Wraps WifiManager calls and system broadcasts as RxJava 1 Observables. Each observable registers
 * a BroadcastReceiver on the application context when it is subscribed and ties unregistering to
 * the subscriber, so unsubscribing removes the receiver. Scans and supplicant states go through
 * observeBroadcast. Joining a network registers its own receiver, adds and enables a
 * WifiConfiguration built by configuration, and completes when the supplicant reports COMPLETED
 * for the requested SSID.
 */
package com.draradex.rxnetaction.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.draradex.rxnetaction.wifi.exception.WiFiAuthenticateException;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingTimeOutException;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * The device's WiFi through Android's WifiManager, as Observables: scans, the supplicant's state,
 * and joining a network.
 */
public class RxWifi {

    private final Context context;
    private final WifiManager wifiManager;

    public RxWifi(Context context) {
        // Receivers are registered on the application context, whatever context the caller passed
        // in.
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public WifiInfo getCurrentWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    public boolean isWiFiEnable() {
        return wifiManager.isWifiEnabled();
    }

    public boolean enableWiFi() {
        return wifiManager.setWifiEnabled(true);
    }

    /** The security that a scanned network announces. */
    public WiFiSecureType getSecureTypeFromScanResult(ScanResult scanResult) {
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        // WPA2 is checked before WPA because a "WPA2" capability also contains "WPA". For example,
        // "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" gives WPA2, "[WEP][ESS]" gives WEP, and null or
        // empty capabilities give OPEN.
        if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return WiFiSecureType.WPA2;
        } else if (capabilities.contains("WPA")) {
            return WiFiSecureType.WPA;
        } else if (capabilities.contains("WEP")) {
            return WiFiSecureType.WEP;
        }
        return WiFiSecureType.OPEN;
    }

    /** Starts a scan and emits the networks found, after this and every later scan. */
    public Observable<List<ScanResult>> observeWifiAccessPoints() {
        // The receiver is registered before startScan runs, so the results broadcast of this scan
        // is not missed.
        return observeBroadcast(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION, new Action0() {
            @Override
            public void call() {
                wifiManager.startScan();
            }
        }).map(new Func1<Intent, List<ScanResult>>() {
            @Override
            public List<ScanResult> call(Intent intent) {
                // The intent itself is ignored; each broadcast only triggers a read of the
                // manager's current result list.
                return wifiManager.getScanResults();
            }
        });
    }

    /** Emits each new state of the WiFi supplicant. */
    public Observable<SupplicantState> observeSupplicantStateChanged() {
        return observeBroadcast(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION, null)
                .map(new Func1<Intent, SupplicantState>() {
                    @Override
                    public SupplicantState call(Intent intent) {
                        // The new state comes from the broadcast's extra.
                        return intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                    }
                });
    }

    /**
     * Joins the network ssid (with bssid, if given) and emits its WifiInfo once connected. Fails
     * with WiFiAuthenticateException when the password is refused, WiFiConnectingException when
     * the network cannot be added or enabled, WiFiConnectingTimeOutException after
     * timeoutSeconds.
     */
    public Observable<WifiInfo> observeConnectToWiFi(final String ssid, final String bssid, final String pwd,
                                                     final boolean hidden, final WiFiSecureType secureType,
                                                     int timeoutSeconds) {
        Observable<WifiInfo> connect = Observable.create(new Observable.OnSubscribe<WifiInfo>() {
            @Override
            public void call(final Subscriber<? super WifiInfo> subscriber) {
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        // -1 means the broadcast carries no error extra. Only an authentication
                        // error fails the stream; any other broadcast falls through to the state
                        // check.
                        int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                        if (error == WifiManager.ERROR_AUTHENTICATING) {
                            subscriber.onError(new WiFiAuthenticateException("password refused by " + ssid));
                            return;
                        }
                        SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                        WifiInfo info = wifiManager.getConnectionInfo();
                        if (state == SupplicantState.COMPLETED && info != null
                                && ssid.equals(Util.convertToNoQuotedString(info.getSSID()))) {
                            subscriber.onNext(info);
                            subscriber.onCompleted();
                        }
                    }
                };
                // Registering before addNetwork and reconnect means no state change from this
                // attempt is missed, and unsubscribing removes the receiver.
                register(receiver, WifiManager.SUPPLICANT_STATE_CHANGED_ACTION, subscriber);
                int networkId = wifiManager.addNetwork(configuration(ssid, bssid, pwd, hidden, secureType));
                // addNetwork returns -1 on failure. enableNetwork with true also disables the
                // other configured networks, which steers the device to this one.
                if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
                    subscriber.onError(new WiFiConnectingException("cannot join " + ssid));
                    return;
                }
                wifiManager.reconnect();
            }
        });
        // If no WifiInfo arrives within timeoutSeconds, timeout unsubscribes the connect stream,
        // which unregisters its receiver. The stream then switches to the
        // WiFiConnectingTimeOutException error.
        return connect.timeout(timeoutSeconds, TimeUnit.SECONDS,
                Observable.<WifiInfo>error(new WiFiConnectingTimeOutException("not connected to " + ssid
                        + " within " + timeoutSeconds + " s")));
    }

    @SuppressWarnings("deprecation")
    private static WifiConfiguration configuration(String ssid, String bssid, String pwd, boolean hidden,
                                                   WiFiSecureType secureType) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID in double quotes, so home becomes "home".
        config.SSID = Util.convertToQuotedString(ssid);
        // A null or empty bssid leaves the configuration matching by name alone.
        if (bssid != null && !bssid.isEmpty()) {
            config.BSSID = bssid;
        }
        config.hiddenSSID = hidden;
        switch (secureType) {
            case WEP:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                // The key goes in slot 0 and that slot is used for sending; it is quoted like the
                // SSID.
                config.wepKeys[0] = Util.convertToQuotedString(pwd);
                config.wepTxKeyIndex = 0;
                break;
            case WPA:
            case WPA2:
                // WPA and WPA2 both use pre-shared-key management with the quoted password.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.preSharedKey = Util.convertToQuotedString(pwd);
                break;
            // Uses the same open and shared auth algorithms as WEP, but sets no key.
            case OPEN_FOR_LPB:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            // OPEN, and any value not listed above, only allows no key management.
            case OPEN:
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        return config;
    }

    /** Emits each broadcast of action while subscribed; onStart runs once registered. */
    private Observable<Intent> observeBroadcast(final String action, final Action0 onStart) {
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(final Subscriber<? super Intent> subscriber) {
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        // Broadcasts that arrive after unsubscribing are dropped.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(intent);
                        }
                    }
                };
                register(receiver, action, subscriber);
                // onStart runs after registration, so the broadcast its action causes is caught;
                // null means the stream only listens.
                if (onStart != null) {
                    onStart.call();
                }
            }
        });
    }

    private void register(final BroadcastReceiver receiver, String action, Subscriber<?> subscriber) {
        context.registerReceiver(receiver, new IntentFilter(action));
        // Ties the receiver to the subscriber, so unsubscribing unregisters it from the same
        // context.
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                context.unregisterReceiver(receiver);
            }
        }));
    }
}
