/*
 * Runs one Rx chain, started from onCreate, that configures a logger end to end: join its access
 * point, scan for it to learn its MAC, send the +ok command and a version query, send the router's
 * name and key plus any mode commands the chip type needs, restart it, rejoin the router, wait,
 * then poll the on-line check. Each step writes its command into logMesBean before sending it, so
 * the bean handed to the hooks shows the last step tried. The chain is bound to the activity and
 * ends on DESTROY; an error or a false check ends it in showFailed.
 */
package com.draradex.configlib.activity;

import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draradex.configlib.R;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.utils.ConfigUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.offline.CollectorBean;
import com.draradex.rrgf.rxjava.transformer.ConfigTransformer;
import com.draradex.rrgf.service.socketservice.ConfigService;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Sets up a data logger's network from a ConfigParam (extra "configParam"): the phone joins the
 * logger's access point, gives it the router's name and key by AT commands, restarts it, joins the
 * router again and then checks that the logger is on line (onVerfyByNetObservable, by default its
 * answer on the router's network). Subclasses hear the outcome through the hooks.
 */
public class DefaultConfigingActivity extends AbstractActivity {

    /** Seconds the logger gets to restart and join the router before the check. */
    private static final int ROUTER_SETTLE_SEC = 25;
    /** The on-line check is asked this often, this many seconds apart, before the run fails. */
    private static final int VERIFY_TRIES = 20;
    /**
     * Twenty tries 30 s apart mean 19 waits, about 570 s of polling after the settle delay before
     * the run gives up.
     */
    private static final int VERIFY_INTERVAL_SEC = 30;

    /**
     * Read once in onCreate from the extra; every step takes the logger serial, Wi-Fi key and
     * router details from it, so the intent must carry it.
     */
    protected ConfigParam configParam;

    /**
     * Collects each command sent and the detected chip type; it is the object handed to both
     * hooks.
     */
    private final LogMesBean logMesBean = new LogMesBean();
    private ConfigService configService;
    private RxWifi rxWifi;
    /**
     * Set by the scan step and sent by the default on-line check, which the chain runs only after
     * the scan.
     */
    private String loggerMac;
    private TextView tvProcess;
    private View llResult;
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_configing_activity);
        configParam = getIntent().getParcelableExtra("configParam");
        // Views are found before startConfig because the chain writes progress to tvProcess from
        // its first step.
        tvProcess = (TextView) findViewById(R.id.tvProcess);
        llResult = findViewById(R.id.llResult);
        tvResult = (TextView) findViewById(R.id.tvResult);
        // Retry only calls the hook, which is empty by default, so a subclass has to start a new
        // run itself; startConfig is private and runs only from onCreate.
        findViewById(R.id.btnRetry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfigRetry();
            }
        });
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFailed();
            }
        });
        rxWifi = new RxWifi(this);
        // configService talks to the access point whose SSID is derived from the logger serial;
        // creating the activity again starts a new run.
        String loggerSsid = ConfigUtil.getSSIDFromSn(configParam.getLoggerSn());
        configService = new ConfigService(this, loggerSsid);
        startConfig(loggerSsid);
    }

    private void startConfig(String loggerSsid) {
        String loggerPwd = configParam.getLoggerWifiPwd();
        // A named secure type is looked up with valueOf, which throws on an unknown name; without
        // one, a null or empty password means an open network and any other password WPA2.
        WiFiSecureType loggerSecure = configParam.getLoggerSecureType() != null
                ? WiFiSecureType.valueOf(configParam.getLoggerSecureType())
                : (TextUtils.isEmpty(loggerPwd) ? WiFiSecureType.OPEN : WiFiSecureType.WPA2);
        // The logger's own access point is joined with the password and type chosen above; each
        // later step runs only after the previous one emits.
        rxWifi.observeConnectToWiFi(loggerSsid, null, loggerPwd, false, loggerSecure, 10)
                .compose(ConfigTransformer.<WifiInfo>configCommonTrans())
                .compose(ConfigTransformer.<WifiInfo>configRetryTransformer(3, -1))
                .compose(ConfigTransformer.<WifiInfo>configProgressTrans(tvProcess, getString(R.string.configlib_configing_1)))
                .flatMap(new Func1<WifiInfo, Observable<CollectorBean>>() {
                    @Override
                    public Observable<CollectorBean> call(WifiInfo wifiInfo) {
                        logMesBean.addCommond("scan");
                        return configService.scanLogger()
                                .compose(ConfigTransformer.<CollectorBean>configProgressTrans(tvProcess, getString(R.string.configlib_configing_2)));
                    }
                })
                .flatMap(new Func1<CollectorBean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(CollectorBean collectorBean) {
                        // Kept for the final check, which asks about this MAC.
                        loggerMac = collectorBean.getMac();
                        logMesBean.addCommond("+ok");
                        // Its reply goes on to AT+VER after a half-second delay.
                        return configService.sendOk();
                    }
                })
                .delay(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Boolean, Observable<BaseResponseBean>>() {
                    @Override
                    public Observable<BaseResponseBean> call(Boolean ok) {
                        // The reply to AT+VER decides the chip type in the next step.
                        logMesBean.addCommond("AT+VER");
                        return configService.sendVer();
                    }
                })
                .flatMap(new Func1<BaseResponseBean, Observable<BaseResponseBean>>() {
                    @Override
                    public Observable<BaseResponseBean> call(BaseResponseBean ver) {
                        // a version naming HF is an LPB chip, any other an A11 one, which needs
                        // its station side turned on first
                        logMesBean.setChipType(ver.getResult() == 1 ? LogMesBean.CHIP_LPB : LogMesBean.CHIP_A11);
                        tvProcess.setText(getString(R.string.configlib_configing_3));
                        // LPB gets only the router name and key here; A11 first gets AT+FAPSTA=on
                        // and AT+WMODE=STA, then the same two commands.
                        if (logMesBean.getChipType() == LogMesBean.CHIP_LPB) {
                            return sendRouter();
                        }
                        logMesBean.addCommond("AT+FAPSTA=on");
                        return configService.sendFAPSTA_ON().flatMap(new Func1<BaseResponseBean, Observable<BaseResponseBean>>() {
                            @Override
                            public Observable<BaseResponseBean> call(BaseResponseBean r) {
                                logMesBean.addCommond("AT+WMODE=STA");
                                return configService.sendWMODE_STA();
                            }
                        }).flatMap(new Func1<BaseResponseBean, Observable<BaseResponseBean>>() {
                            @Override
                            public Observable<BaseResponseBean> call(BaseResponseBean r) {
                                return sendRouter();
                            }
                        });
                    }
                })
                .flatMap(new Func1<BaseResponseBean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(BaseResponseBean r) {
                        // A11 was set to STA already and restarts at once; LPB is asked its mode,
                        // a result of 1 meaning STA, and is set to STA first only when it is not.
                        if (logMesBean.getChipType() == LogMesBean.CHIP_A11) {
                            return restart();
                        }
                        logMesBean.addCommond("AT+WMODE");
                        return configService.queryWMODEIS("STA").flatMap(new Func1<BaseResponseBean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(BaseResponseBean mode) {
                                if (mode.getResult() == 1) {
                                    return restart();
                                }
                                logMesBean.addCommond("AT+WMODE=STA");
                                return configService.sendWMODE_STA().flatMap(new Func1<BaseResponseBean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(BaseResponseBean r) {
                                        return restart();
                                    }
                                });
                            }
                        });
                    }
                })
                .flatMap(new Func1<Boolean, Observable<WifiInfo>>() {
                    @Override
                    public Observable<WifiInfo> call(Boolean sent) {
                        // The phone rejoins the router with the SSID, BSSID and key from
                        // configParam, its security type taken from the capabilities text.
                        return rxWifi.observeConnectToWiFi(configParam.getRouterSsid(), configParam.getRouterBssid(),
                                configParam.getRouterPwd(), false, routerSecureType(), 10)
                                .compose(ConfigTransformer.<WifiInfo>configRetryTransformer())
                                .compose(ConfigTransformer.<WifiInfo>configProgressTrans(tvProcess, getString(R.string.configlib_configing_4)));
                    }
                })
                .delay(ROUTER_SETTLE_SEC, TimeUnit.SECONDS)
                .flatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(WifiInfo wifiInfo) {
                        // retryWhen reacts only to errors from the check, each answered by a wait
                        // and a new subscription.
                        return onVerfyByNetObservable()
                                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(Observable<? extends Throwable> errors) {
                                        // the logger reports every few minutes: ask again for a while
                                        return errors.zipWith(Observable.range(1, VERIFY_TRIES), new Func2<Throwable, Integer, Observable<Long>>() {
                                            @Override
                                            public Observable<Long> call(Throwable e, Integer i) {
                                                // Tries are numbered from 1: errors 1 to 19 each
                                                // wait 30 s and try again, so the 20th error is
                                                // passed on and the run fails.
                                                return i < VERIFY_TRIES ? Observable.timer(VERIFY_INTERVAL_SEC, TimeUnit.SECONDS)
                                                        : Observable.<Long>error(e);
                                            }
                                        }).flatMap(new Func1<Observable<Long>, Observable<Long>>() {
                                            @Override
                                            public Observable<Long> call(Observable<Long> o) {
                                                // Subscribing to each inner timer or error is what
                                                // makes the wait happen or ends the retries.
                                                return o;
                                            }
                                        });
                                    }
                                })
                                .compose(ConfigTransformer.<Boolean>configProgressTrans(tvProcess, getString(R.string.configlib_configing_5)));
                    }
                })
                .compose(ConfigTransformer.<Boolean>configCommonTrans())
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ok) {
                        // false comes only from a check that answered with a result other than 1;
                        // it is not retried.
                        if (ok) {
                            tvProcess.setText(getString(R.string.configlib_configing_6));
                            onConfigSucceed(logMesBean);
                            onSuccess();
                        } else {
                            showFailed(new IllegalStateException("logger not verified"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showFailed(throwable);
                    }
                });
    }

    /**
     * Sends AT+WSSSID with the router SSID, then AT+WSKEY with the auth and encryption derived
     * from the capabilities text and the password; both chip types use it.
     */
    private Observable<BaseResponseBean> sendRouter() {
        logMesBean.addCommond("AT+WSSSID");
        return configService.sendWSSSID(configParam.getRouterSsid()).flatMap(new Func1<BaseResponseBean, Observable<BaseResponseBean>>() {
            @Override
            public Observable<BaseResponseBean> call(BaseResponseBean r) {
                logMesBean.addCommond("AT+WSKEY");
                String capabilities = configParam.getRouterCapabilities();
                return configService.sendWSKEY(com.draradex.rrgf.util.ConfigUtil.getDeviceAuth(capabilities),
                        com.draradex.rrgf.util.ConfigUtil.getDeviceEncry(capabilities, configParam.getRouterPwd()),
                        configParam.getRouterPwd());
            }
        });
    }

    private Observable<Boolean> restart() {
        // Only the restart command; reaching the router is left to the next step, which rejoins
        // it.
        logMesBean.addCommond("AT+Z");
        return configService.sendZ();
    }

    private WiFiSecureType routerSecureType() {
        String capabilities = configParam.getRouterCapabilities() == null ? "" : configParam.getRouterCapabilities();
        // WPA2 is checked before WPA since a text like "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" contains
        // both and gives WPA2; a null or unmatched text gives OPEN.
        if (capabilities.contains("WPA2")) {
            return WiFiSecureType.WPA2;
        } else if (capabilities.contains("WPA")) {
            return WiFiSecureType.WPA;
        } else if (capabilities.contains("WEP")) {
            return WiFiSecureType.WEP;
        }
        return WiFiSecureType.OPEN;
    }

    private void showFailed(Throwable e) {
        tvProcess.setText(getString(R.string.configlib_configing_7));
        // A null exception message shows as empty text.
        tvResult.setText(e.getMessage());
        llResult.setVisibility(View.VISIBLE);
        // The hook runs after the result panel is shown, with the commands sent so far.
        onConfigFailed(e, logMesBean);
    }

    /** Whether the logger is on line now; by default it must answer on the router's network. */
    protected Observable<Boolean> onVerfyByNetObservable() {
        // Maps the logger's answer for loggerMac to true only when the result is 1; a subclass
        // that replaces this check must still emit a value or an error for the chain to end.
        return configService.verfy(loggerMac).map(new Func1<BaseResponseBean, Boolean>() {
            @Override
            public Boolean call(BaseResponseBean r) {
                return r.getResult() == 1;
            }
        });
    }

    /** The logger is set up and on line. */
    protected void onConfigSucceed(LogMesBean logMesBean) {
    }

    /** A step failed; the failure and its retry/close buttons show. */
    protected void onConfigFailed(Throwable e, LogMesBean logMesBean) {
    }

    /** After success, with "done" on screen; subclasses say where to go. */
    protected void onSuccess() {
    }

    /** "Close" after a failure: closes the screen. */
    protected void onFailed() {
        // By default only the close button calls this; a subclass that overrides it without
        // finish() leaves the screen open.
        finish();
    }

    /** "Try again" after a failure; subclasses say where to go. */
    protected void onConfigRetry() {
    }
}
