/*
 * Prepares the Wi-Fi side of a setup screen: it enables Wi-Fi, reports the SSID of the current
 * connection once, and then scans for a router and a logger network. onResume reads the current
 * connection through WiFiHelper and passes the SSID to onSSIDInit. scanRouterInfo delivers a
 * ScanResult for the router, either the one the subclass supplies or one found by scanning. The
 * scan observables set loggerSecureType as a side effect, so subclasses should read that field
 * only after a scan list has arrived. Subclasses supply the router choice and the logger serial,
 * and receive the result or the timeout through the abstract hooks.
 */
package com.draradex.configlib.baseactivity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.configlib.R;
import com.draradex.configlib.exception.GPSRefusedException;
import com.draradex.configlib.exception.ScanWiFiTimeoutException;
import com.draradex.configlib.help.WiFiHelper;
import com.draradex.configlib.rxjava.transformer.ProgressClosedByTerminateTf;
import com.draradex.configlib.utils.ConfigUtil;
import com.draradex.configlib.utils.WiFiUtil;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public abstract class BaseInputParamActivity extends AbstractActivity {

    /**
     * Set from every scan list these observables see, and null when the logger SSID is absent from
     * the latest list.
     */
    protected WiFiSecureType loggerSecureType;

    /**
     * Makes the SSID lookup in onResume run on the first resume only, so returning to the screen
     * does not call onSSIDInit again.
     */
    private boolean isInit = false;

    private RxWifi rxWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rxWifi = new RxWifi(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so Wi-Fi switched off while the activity was in the background
        // is turned back on.
        if(!rxWifi.isWiFiEnable()) {
            rxWifi.enableWiFi();
        }

        if(!isInit) {
            isInit = true;

            new WiFiHelper(BaseInputParamActivity.this).getWiFiInfo(true)
                    .subscribe(new Action1<WifiInfo>() {
                        @Override
                        public void call(WifiInfo wifiInfo) {
                            // When no network is connected, the hook gets an empty string rather
                            // than null. A connected SSID is passed exactly as WifiInfo returns
                            // it.
                            if(WiFiUtil.isConnectToSomeWiFi(wifiInfo)) {
                                onSSIDInit(wifiInfo.getSSID());
                            } else {
                                onSSIDInit("");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A GPS or permission refusal closes the screen. Any other error is
                            // dropped and onSSIDInit is never called.
                            if(throwable instanceof GPSRefusedException) {
                                ActivityUtils.finish_(mPActivity);
                            } else if(throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                                ActivityUtils.finish_(mPActivity);
                            }
                        }
                    });
        }
    }

    protected void scanRouterInfo(final String ssid) {
        // The dummy item only starts the chain. The stream then goes through
        // ProgressClosedByTerminateTf and is bound to end at the DESTROY event, so no callback
        // reaches a destroyed activity.
        Observable.just(1).flatMap(new Func1<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(Integer integer) {
                // If Wi-Fi had to be enabled, a 3 second delay runs before any scan starts.
                if(!rxWifi.isWiFiEnable()){
                    rxWifi.enableWiFi();

                    // give the wifi time to come up before scanning
                    return Observable.just(1).delay(3, TimeUnit.SECONDS);
                } else {
                    return Observable.just(1);
                }
            }
        }).flatMap(new Func1<Integer, Observable<ScanResult>>() {
            @Override
            public Observable<ScanResult> call(Integer integer) {
                // A router the subclass already chose skips scanning, and with it the scan timeout
                // and the update of loggerSecureType.
                ScanResult scanResult = onGetChoosedRouterScanresult();

                if(scanResult != null) {
                    return Observable.just(scanResult);
                } else {
                    // The logger's SSID is derived from its serial, so this one scan also records
                    // the logger's security type.
                    return scanWifiQueryCurrentAndLoggerWiFiInfo(ssid, ConfigUtil.getSSIDFromSn(onGetLoggerSn()));
                }
            }
        }).compose(new ProgressClosedByTerminateTf<ScanResult>(this))
                .compose(mPActivity.<ScanResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ScanResult>() {
                    @Override
                    public void call(ScanResult scanResult) {
                        // The signal level, frequency and capabilities string are passed on as
                        // rssi, frequency and secure.
                        onRouterInfoComplete(scanResult.level, scanResult.frequency, scanResult.capabilities, scanResult.BSSID);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Permission refusals show a toast and close the screen.
                        if(throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.configlib_permission_5), -1);
                            ActivityUtils.finish_(mPActivity);
                        } else if(throwable instanceof TimeoutException) {
                            // A TimeoutException comes from the 8 second timeout in the scan
                            // observable. It is handed to the subclass and also reported to Bugly
                            // as a caught exception.
                            onRouterInfoTimeout();

                            CrashReport.postCatchedException(new ScanWiFiTimeoutException());
                        } else {
                            ToastUtil.showViewToastShort(mAppContext, "scan wifi error", -1);
                        }
                    }
                });
    }

    /**
     * Repeats scans until a list holds the router SSID and emits the first match. It fails with
     * TimeoutException if no match arrives within SCAN_WIFI_TIMEOUT seconds.
     */
    protected Observable<ScanResult> scanWifiQueryCurrentAndLoggerWiFiInfo(final String scanRouterSSID, final String querySSID) {
        return new WiFiHelper(this).scanWiFiObservable()
                .flatMap(new Func1<List<ScanResult>, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> call(List<ScanResult> scanResults) {
                        // Runs for every scan list, including lists without the router, so the
                        // field reflects the latest scan.
                        loggerSecureType = parseLoggerSecureType(scanResults, querySSID);

                        return Observable.from(scanResults);
                    }
                })
                .filter(new Func1<ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult) {
                        // Scan SSIDs may carry surrounding quotes, so they are unquoted before the
                        // exact, case-sensitive comparison.
                        if(scanResult != null && scanResult.SSID != null && Util.convertToNoQuotedString(scanResult.SSID).equals(scanRouterSSID)) {
                            return true;
                        }

                        return false;
                    }
                })
                .distinctUntilChanged(new Func2<ScanResult, ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult, ScanResult scanResult1) {
                        // Every item reaching here already has the router's SSID, and first() then
                        // keeps only one of them.
                        return scanResult.SSID.equals(scanResult1.SSID);
                    }
                })
                .first()
                .timeout(SCAN_WIFI_TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * Uses only the first scan list and emits its entries, without AP_ followed by digits and
     * without blank SSIDs. For example, "Home", "Home", "AP_12", "Office" emits "Home" and
     * "Office". The timeout fails the stream if the next item takes longer than 8 seconds.
     */
    protected Observable<ScanResult> scanRouterQueryLoggerInfo(final String loggerSSID) {
        return new WiFiHelper(this).scanWiFiObservable()
                .first()
                .flatMap(new Func1<List<ScanResult>, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> call(List<ScanResult> scanResults) {
                        loggerSecureType = parseLoggerSecureType(scanResults, loggerSSID);

                        return Observable.from(scanResults);
                    }
                })
                .filter(new Func1<ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult) {
                        if(scanResult != null && scanResult.SSID != null
                                && (Util.convertToNoQuotedString(scanResult.SSID).matches("AP_[0-9]+") || Util.convertToNoQuotedString(scanResult.SSID).trim().equals(""))) {
                            return false;
                        }

                        return true;
                    }
                })
                .distinctUntilChanged(new Func2<ScanResult, ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult, ScanResult scanResult1) {
                        // Removes only adjacent duplicates. "Home", "Office", "Home" still emits
                        // "Home" twice.
                        return scanResult.SSID.equals(scanResult1.SSID);
                    }
                })
                .timeout(SCAN_WIFI_TIMEOUT, TimeUnit.SECONDS);
    }

    // 分析出logger wifi的加密方式
    private WiFiSecureType parseLoggerSecureType(List<ScanResult> scanResults, String loggerSSID) {
        // Takes the first entry whose unquoted SSID matches, in scan-list order. Later entries
        // with the same SSID are ignored.
        for(ScanResult scanResult : scanResults) {
            if(scanResult != null && scanResult.SSID != null && Util.convertToNoQuotedString(scanResult.SSID).equals(loggerSSID)) {

                return rxWifi.getSecureTypeFromScanResult(scanResult);
            }
        }

        // Returns null when nothing matches, and callers store it unchanged.
        return null;
    }

    /**
     * Empty by default, so subclasses that do not need the current SSID can ignore it.
     */
    protected void onSSIDInit(String ssid) {}

    /**
     * A non-null result is used as the router directly. Null triggers a scan.
     */
    protected abstract ScanResult onGetChoosedRouterScanresult();

    protected abstract void onRouterInfoComplete(int rssi, int frequency, String secure, String bssid);

    protected abstract void onRouterInfoTimeout();

    protected abstract String onGetLoggerSn();

    /**
     * Seconds. Used by both scan observables for their timeout.
     */
    private final int SCAN_WIFI_TIMEOUT = 8;
}
