/*
 * Runs the logger configuration flow behind a timed progress wave. For INNER_WIFI and
 * OUT_WIFI_WIRELESS, the phone first joins the device's access point. ConfigService then sends a
 * command chain that points the device at the target router, the phone rejoins that router, and
 * the service verifies the device by its MAC. For OUT_GPRS, each timer tick instead polls the
 * collector status, and -1 means success. Two subscriptions are shared: progressSubscription (the
 * timer) and configSubscription (the command chain). Every outcome handler stops the timer before
 * it opens a result screen and finishes. Manual fallbacks go out to a device chooser or the system
 * Wi-Fi settings and come back through onActivityResult.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.ConfigResultActivity.ConfigStatus;
import com.draradex.rrgf.activity.ConfigResultActivity.FromWhere;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.ConfigReqBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type.LoggerChipType;
import com.draradex.rrgf.constant.Type.MsgType;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.exception.LoggerConfigTimeoutException;
import com.draradex.rrgf.exception.LoggerConfigUnknowException;
import com.draradex.rrgf.exception.LoggerConfigWiFiChangedException;
import com.draradex.rrgf.exception.WrapperConfigError;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.offline.CollectorBean;
import com.draradex.rrgf.rxjava.transformer.ConfigTransformer;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.service.httpservice.serviceimpl.LoggerServiceImpl;
import com.draradex.rrgf.service.socketservice.ConfigService;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.SpannableUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.rxnetaction.wifi.exception.WiFiAuthenticateException;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.draradex.waveprogress.WaveLoadingView;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@EActivity(R.layout.configing_activity)
public class ConfigingActivity extends AbstractActivity {


    /**
     * Supplies the device Wi-Fi password and secure type, the target router SSID, BSSID, password
     * and secure type, and the auth and encry values sent with WSKEY.
     */
    @Extra
    ConfigReqBean configReqBean;

    /**
     * Chooses the branch in afterView and the screen in handleUnkonw, and is copied into every
     * result bundle under "type".
     */
    @Extra("type")
    Type type;

    @ViewById
    WaveLoadingView waveLoadingView;

    @ViewById
    TextView tvStatus;
    /**
     * Step labels are written here by configProgressTrans. The error handlers read its current
     * text into WrapperConfigError, so a reported error names the step that was showing when it
     * failed.
     */
    @ViewById
    TextView tvProcess;

    /**
     * A cold tick stream, built once in afterView and extended there for OUT_GPRS. Each
     * subscription made in startProgress counts again from tick 0.
     */
    private Observable<Long> progressObservable;
    /**
     * Replaced each time startProgress runs, which first stops the one before.
     */
    private Subscription progressSubscription;

    /**
     * Created only for INNER_WIFI and OUT_WIFI_WIRELESS, bound to the device SSID that afterView
     * derives.
     */
    private ConfigService configService;
    /**
     * Holds the command chain started in startConfig, so the timer's error handler and onCancel
     * can stop it.
     */
    private Subscription configSubscription;

    private RxWifi rxWifi;


    /**
     * Used for both the device chooser and the system Wi-Fi settings opened after repeated
     * failures. onActivityResult tells the two apart only by resultCode.
     */
    private final int REQUEST_CODE_CHOOSEDEVICE = 100;

    /**
     * Read from shared preferences with one leading "0" removed. For example, "0123" becomes
     * "123", and the device SSID becomes "AP_123".
     */
    private String deviceSn;//设备序列号
    private String deviceSSID;
    /**
     * Set from the scanLogger result in startConfig and later passed to verfy.
     */
    private String deviceMac;//设备的mac


    /**
     * 进度的时间间隔
     */
    private final static int PROGRESS_INTERVAL = 2;//秒


    /**
     * afterView acts on INNER_GPRS (timer only), OUT_GPRS (status polling), and INNER_WIFI and
     * OUT_WIFI_WIRELESS (device Wi-Fi flow). For any other value it only starts the timer.
     */
    public enum Type {
        INNER_GPRS,               // 内置 gprs
        OUT_GPRS,                 // 外置 gprs
        INNER_WIFI,               // 内置 wi-fi
        OUT_WIFI_WIRED,           // 外置 wi-fi wired
        OUT_WIFI_WIRELESS,        // 外置 wi-fi wireless
        OUT_WIFI
    }

    /**
     * 当前配置的带wifi的配置器类型,用于判断连接路由器时是否要发送Z指令
     */
    private LoggerChipType curLoggerChipType = null;//配置器芯片 ，根据verson指令返回的值判断

    /**
     * 记录连接设备wifi失败次数，用于第一次手动连接，第二次及后面直接跳转到系统设置wifi
     */
    private int failedToConnectLoggerCount = 0;

    /**
     * Runs once after view injection. It builds the timer, reads the serial number, starts the
     * flow for the current type, and then starts the timer for all types.
     */
    @AfterViews
    void afterView() {
        rxWifi = new RxWifi(mAppContext);

        // The large backpressure buffer keeps ticks from being dropped while concatMap waits on a
        // slow inner observable, such as the OUT_GPRS status call. concatMap handles one tick at a
        // time, in order.
        progressObservable = Observable.interval(PROGRESS_INTERVAL, TimeUnit.SECONDS)
                .onBackpressureBuffer(1000000)
                .concatMap(new Func1<Long, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Long count) {
                        // Ticks 0 to 100 pass through. Tick 101 arrives at about 204 s (ticks fire
                        // every 2 s starting at 2 s) and fails the stream. The error handler in
                        // startProgress then cancels the command chain and calls handleUnkonw.
                        if (count > 100) {
                            return Observable.error(new LoggerConfigTimeoutException(mAppContext.getString(R.string.configingactivity_1) + PROGRESS_INTERVAL + "*100"));
                        }
                        return Observable.just(count);
                    }
                });// 不许超过100次

        deviceSn = SharedPrefUtil.getString(mAppContext, SharedPreKey.TO_CONFIG_PARAM_GSN);
        // Only the first zero is stripped, so "00A1" becomes "0A1".
        if (deviceSn.startsWith("0")) {
            deviceSn = deviceSn.substring(1, deviceSn.length());
        }
        switch (type) {
            case INNER_GPRS:
                break;
            case OUT_GPRS:
                // Makes part of tvProcess a link that runs onCancel, because the GPRS flow has no
                // other step text to show.
                SpannableUtil.wrapperTvToClickable(mAppContext, tvProcess, mAppContext.getString(R.string.configingactivity_2), mAppContext.getString(R.string.configingactivity_3), new Runnable() {
                    @Override
                    public void run() {
                        onCancel();
                    }
                });
                // The tick count is passed to getCollectorStatus, and the Long it returns replaces
                // the tick as the progress value shown.
                progressObservable = progressObservable
                        .concatMap(new Func1<Long, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(Long progress) {
                                return LoggerServiceImpl.getCollectorStatus(deviceSn, progress, mPActivity);
                            }
                        })
                        .takeUntil(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                return aLong == -1L;
                            }

                        });
                break;
            case INNER_WIFI:
            case OUT_WIFI_WIRELESS:
                deviceSSID = String.format("AP_%s", deviceSn);
                configService = new ConfigService(mAppContext, deviceSSID);
                // An empty serial number gives no usable AP name, so the user picks the device
                // from a list. The result returns under REQUEST_CODE_CHOOSEDEVICE.
                if (TextUtils.isEmpty(deviceSn)) {
                    AppUtil.startActivityForResult_(mPActivity, ConfigChooseDeviceActivity_.class, R.anim.activity_open_in_from_bottom, 0, null, REQUEST_CODE_CHOOSEDEVICE);
                } else {
                    // A null secure type is treated like OPEN, so no device password is sent.
                    if (configReqBean.getDeviceSecureType() != null && configReqBean.getDeviceSecureType() != WiFiSecureType.OPEN) {
                        connectToDeviceWifi(deviceSSID, null, configReqBean.getDevicePwd(), configReqBean.getDeviceSecureType());
                    }else {
                        connectToDeviceWifi(deviceSSID, null, null,WiFiSecureType.OPEN);
                    }

                }
                break;
        }

        // The timer runs alongside the asynchronous Wi-Fi connection and counts against the whole
        // flow.
        startProgress();
    }

    private void startProgress() {
        // Stops the previous timer so that two tick streams never drive the wave at once.
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        progressSubscription = progressObservable
                .compose(Transformer.<Long>apiTransformer(this, false))//不显示加载圈
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long progress) {
                        // A -1 comes only from the OUT_GPRS status polling. Other values are shown
                        // inverted on the wave: tick 30 gives the title "30%" and wave value 70.
                        if (progress == -1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", type);
                            bundle.putSerializable("fromWhere", FromWhere.CONFIG);
                            bundle.putSerializable("configStatus", ConfigStatus.SUCCESS);
                            AppUtil.startActivity_(mPActivity, ConfigResultActivity_.class, bundle);
                        } else {
                            waveLoadingView.setCenterTitle(progress + "%");
                            waveLoadingView.setProgressValue(100 - progress.intValue());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The command chain is cancelled first, so no further device commands run
                        // after the flow leaves this screen.
                        if (configSubscription != null && !configSubscription.isUnsubscribed()) {
                            configSubscription.unsubscribe();
                        }

                        handleUnkonw();//处理未知
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    /**
     * 手机主动连接设备wifi
     *
     * @param ssid       设备ssid
     * @param secureType 设备安全类型
     */
    private void connectToDeviceWifi(final String ssid, String bssid, final String pwd, final WiFiSecureType secureType) {
        // A WiFiConnectingException on an OPEN network gets one more attempt as OPEN_FOR_LPB.
        // Every other error, and any secured network, passes the original error on to the retry
        // transformer (3 retries).
        tvStatus.setVisibility(View.GONE);
        tvProcess.setText(mAppContext.getString(R.string.configingactivity_4));
        rxWifi.observeConnectToWiFi(ssid, bssid, pwd, false, secureType, 10)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
                    @Override
                    public Observable<? extends WifiInfo> call(Throwable throwable) {
                        if (throwable instanceof WiFiConnectingException) {
                            if (secureType == WiFiSecureType.OPEN) {
                                // 尝试连接OPEN_FOR_LPB
                                return rxWifi.observeConnectToWiFi(ssid, bssid, pwd, false, WiFiSecureType.OPEN_FOR_LPB, 10);
                            }
                        } else {
                            return Observable.error(throwable);
                        }
                        return Observable.error(throwable);
                    }
                })
                .compose(ConfigTransformer.<WifiInfo>configCommonTrans())
                .compose(ConfigTransformer.<WifiInfo>configRetryTransformer(3, -1))//重试3次
                .compose(this.<WifiInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<WifiInfo>() {
                               @Override
                               public void call(WifiInfo ret) {
                                   // Joining any network other than the device's AP counts as a
                                   // failure, just like an error.
                                   if (ret.getSSID().contains(ssid)) {//连接到设备wifi
                                       //开始配置
                                       startConfig();
                                   } else {
                                       showConnectDeviceWifiFailed();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Every error shows the failure prompt.
                                showConnectDeviceWifiFailed();
                            }
                        });
    }

    /**
     * 显示连接设备wifi失败Dialog
     */
    private void showConnectDeviceWifiFailed() {
        // The counter is raised before the prompt is set up, and the timer is stopped, so the wave
        // freezes while the user acts. onActivityResult restarts the timer.
        ++failedToConnectLoggerCount;
        if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        SpannableUtil.wrapperTvToClickable(mAppContext, tvProcess, mAppContext.getString(R.string.configingactivity_5), mAppContext.getString(R.string.configingactivity_6), new Runnable() {
            @Override
            public void run() {
                // The first failure (count 1) opens the chooser with the expected SSID. The second
                // and later ones open the system Wi-Fi settings.
                if (failedToConnectLoggerCount > 1) {
                    startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_CODE_CHOOSEDEVICE);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("targSSID", deviceSSID);
                    AppUtil.startActivityForResult_(mPActivity, ConfigChooseDeviceActivity_.class, R.anim.activity_open_in_from_bottom, 0, bundle, REQUEST_CODE_CHOOSEDEVICE);
                }
            }
        });
    }

    /**
     * 开始配置
     */
    public void startConfig() {
        // deviceSSID may have been replaced by the chooser result in onActivityResult, so the
        // service is updated before the first command.
        if (configService != null) {
            configService.setDeviceSSID(deviceSSID);
        }
        // Each flatMap step starts only after the previous reply arrives, and configProgressTrans
        // updates tvProcess with that step's label. The step order is: scan, then OK, a 500 ms
        // pause, version, router SSID (plus AP/STA setup on A11), WSKEY, restart, and finally
        // rejoining the router.
        configSubscription = configService.scanLogger()//检测是不是配置器
                .compose(ConfigTransformer.<CollectorBean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_7)))
                .flatMap(new Func1<CollectorBean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(CollectorBean collectorBean) {
                        // Kept for the verfy call in startToVerfy, which identifies the device by
                        // this MAC.
                        deviceMac = collectorBean.getMac();
                        return configService.sendOk();// ok
                    }
                })
                .delay(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Boolean, Observable<BaseResponseBean>>() {
                    @Override
                    public Observable<BaseResponseBean> call(Boolean aBoolean) {
                        return configService.sendVer()//检测是不是12sta的配置器
                                .compose(ConfigTransformer.<BaseResponseBean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_8)));
                    }
                })
                .flatMap(new Func1<BaseResponseBean, Observable<BaseResponseBean>>() {
                    @Override
                    public Observable<BaseResponseBean> call(BaseResponseBean response) {
                        Observable observable;
                        // A version result of 1 marks an LPB chip, which needs only WSSSID.
                        // Anything else is treated as A11, which first gets FAPSTA_ON and
                        // WMODE_STA. Both branches end with the WSSSID reply, so the next step
                        // sees the same type.
                        if (response.getResult() == 1) {//12staLPB
                            curLoggerChipType = LoggerChipType.LPB;
                            observable = configService.sendWSSSID(configReqBean.getTargRouteSsid())//设置SSID
                                    .compose(ConfigTransformer.<BaseResponseBean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_9)));
                        } else {//A11
                            curLoggerChipType = LoggerChipType.A11;
                            observable = configService.sendFAPSTA_ON()//打开AP
                                    .compose(ConfigTransformer.<BaseResponseBean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_10)))
                                    .flatMap(new Func1<BaseResponseBean, Observable<BaseResponseBean>>() {
                                        @Override
                                        public Observable<BaseResponseBean> call(BaseResponseBean baseResponseBean) {
                                            return configService.sendWMODE_STA()//设置开启STA
                                                    .compose(ConfigTransformer.<BaseResponseBean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_11)))
                                                    .flatMap(new Func1<BaseResponseBean, Observable<BaseResponseBean>>() {
                                                        @Override
                                                        public Observable<BaseResponseBean> call(BaseResponseBean baseResponseBean) {
                                                            return configService.sendWSSSID(configReqBean.getTargRouteSsid())
                                                                    .compose(ConfigTransformer.<BaseResponseBean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_12)));
                                                        }
                                                    });

                                        }
                                    });
                        }
                        return observable;
                    }
                })
                .flatMap(new Func1<BaseResponseBean, Observable<Boolean>>() {//设置安全类型
                    @Override
                    public Observable<Boolean> call(BaseResponseBean baseResponseBean) {
                        // The router credentials from configReqBean are sent to the device here,
                        // not the device's own AP password.
                        String auth = configReqBean.getAuth();
                        String encry = configReqBean.getEncry();
                        String pwd = configReqBean.getPwd();
                        return configService.sendWSKEY(auth, encry, pwd)
                                .compose(ConfigTransformer.<BaseResponseBean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_13)))
                                .flatMap(new Func1<BaseResponseBean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(BaseResponseBean baseResponseBean) {
                                        // A11 already got WMODE_STA above, so it restarts right
                                        // away. LPB queries the mode first: result 1 (already STA)
                                        // restarts directly, otherwise STA is set and then the
                                        // device restarts. Every path ends with the Boolean from
                                        // sendZ.
                                        if (curLoggerChipType == LoggerChipType.A11) {//非LPB的A11,没判断wmode
                                            return configService.sendZ()//重启
                                                    .compose(ConfigTransformer.<Boolean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_14)));
                                        } else {
                                            return configService.queryWMODEIS("STA")
                                                    .compose(ConfigTransformer.<BaseResponseBean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_15)))
                                                    .flatMap(new Func1<BaseResponseBean, Observable<Boolean>>() {
                                                        @Override
                                                        public Observable<Boolean> call(BaseResponseBean baseResponseBean) {
                                                            if (baseResponseBean.getResult() == 1) {//已经是sta模式
                                                                return configService.sendZ()//重启
                                                                        .compose(ConfigTransformer.<Boolean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_16)));
                                                            } else {
                                                                return configService.sendWMODE_STA()//设置sta模式
                                                                        .compose(ConfigTransformer.<BaseResponseBean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_17)))
                                                                        .flatMap(new Func1<BaseResponseBean, Observable<Boolean>>() {
                                                                            @Override
                                                                            public Observable<Boolean> call(BaseResponseBean baseResponseBean) {
                                                                                return configService.sendZ()//重启
                                                                                        .compose(ConfigTransformer.<Boolean>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_18)));
                                                                            }
                                                                        });
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        // After the restart, the phone joins the target router. A matching SSID
                        // emits true and any other network emits false. The result is held 25 s
                        // before onNext acts on it, and that time counts toward the timer's 204 s
                        // limit.
                        return rxWifi.observeConnectToWiFi(configReqBean.getTargRouteSsid(), configReqBean.getTargRouteBssid(), configReqBean.getPwd(), false, configReqBean.getRouterSecureType(), 10)
                                .compose(ConfigTransformer.<WifiInfo>configRetryTransformer())
                                .compose(ConfigTransformer.<WifiInfo>configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_19)))
                                .compose(ConfigingActivity.this.<WifiInfo>bindUntilEvent(ActivityEvent.DESTROY))
                                .flatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(WifiInfo wifiInfo) {
                                        if (!wifiInfo.getSSID().contains(configReqBean.getTargRouteSsid())) {
                                            return Observable.just(false);
                                        }
                                        return Observable.just(true);
                                    }
                                })
                                .delay(25, TimeUnit.SECONDS);
                    }
                })
                .compose(ConfigTransformer.<Boolean>configCommonTrans())
                .compose(ConfigingActivity.this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The step label is read before any handler changes tvProcess.
                        ExceptionUtil.handleException(new WrapperConfigError(tvProcess.getText().toString(), e));
                        // Connection failures and timeouts stop the timer and ask the user to join
                        // the router by hand (request code 13). An authentication error shows the
                        // wrong-password result. A Wi-Fi change error shows the disconnected
                        // result. Anything else is a general failure.
                        if (e instanceof WiFiConnectingException || e instanceof TimeoutException) {
                            if (!progressSubscription.isUnsubscribed()) {
                                progressSubscription.unsubscribe();
                            }
                            showConnectRouterManuallyDialog(String.format(mAppContext.getString(R.string.configingactivity_20), configReqBean.getTargRouteSsid()));
                        } else if (e instanceof WiFiAuthenticateException){
                            waveLoadingView.setCenterTitle("100%");
                            waveLoadingView.setProgressValue(0);
                            handleFailedByIncorrectedRouterPwd();
                        } else if (e instanceof LoggerConfigWiFiChangedException) {
                                waveLoadingView.setCenterTitle("100%");
                                waveLoadingView.setProgressValue(0);
                                handleFailedByDisconnectToInverter();
                            }else {
                                waveLoadingView.setCenterTitle("100%");
                                waveLoadingView.setProgressValue(0);
                                handleFailed();
                            }

                    }

                    @Override
                    public void onNext(Boolean isConnectToRouter) {
                        // false means the phone joined some other network. That case gets the same
                        // manual-join dialog as a connection error, without the failure screen.
                        if (isConnectToRouter) {
                            startToVerfy();
                        } else {
                            if (!progressSubscription.isUnsubscribed()) {
                                progressSubscription.unsubscribe();
                            }
                            showConnectRouterManuallyDialog(String.format(mAppContext.getString(R.string.configingactivity_21), configReqBean.getTargRouteSsid()));
                        }
                    }
                });
    }

    /**
     * 开始验证上线
     */
    private void startToVerfy() {
        // The timer may have been stopped by the manual-join path. Restarting it begins again at
        // tick 0, which gives verification a fresh limit of about 204 s.
        if (progressSubscription.isUnsubscribed()){
            startProgress();
        }
        configService.verfy(deviceMac)
                .compose(ConfigTransformer.configProgressTrans(tvProcess, mAppContext.getString(R.string.configingactivity_22)))
                .compose(ConfigTransformer.<BaseResponseBean>configCommonTrans())
                .compose(ConfigingActivity.this.<BaseResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<BaseResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtil.handleException(new WrapperConfigError(tvProcess.getText().toString(), e));
                        waveLoadingView.setCenterTitle("100%");
                        waveLoadingView.setProgressValue(0);
                        Logger.d(e);
                        // Unknown-state and connection errors become an unknown outcome,
                        // authentication errors become the wrong-password screen, and all others
                        // become a failure.
                        if (e instanceof LoggerConfigUnknowException || e instanceof WiFiConnectingException) {
                            handleUnkonw();
                        } else if (e instanceof WiFiAuthenticateException) {
                            handleFailedByIncorrectedRouterPwd();
                        } else {
                            handleFailed();
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        waveLoadingView.setCenterTitle("100%");
                        waveLoadingView.setProgressValue(0);
                        // Only a result of 1 counts as success. Any other reply, like an error,
                        // ends in handleFailed.
                        if (baseResponseBean.getResult() == 1) {
                            handleSuccess();
                        } else {
                            handleFailed();
                        }
                    }
                });
    }

    @Click(R.id.btnCancel)
    void onCancel() {
        // Cancel stops the timer and the device command chain. This method also serves the
        // clickable text set up for OUT_GPRS.
        if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        if (configSubscription != null && !configSubscription.isUnsubscribed()) {
            configSubscription.unsubscribe();
        }
        Bundle bundle = new Bundle();
        // A CONFIG_FLOW value of 3 returns to the notice message list. Otherwise the device list
        // opens with a tab chosen by the saved origin: 0 is recently added, 1 is already added.
        // Any other value leaves the bundle empty.
        if (SharedPrefUtil.getInt(mAppContext, SharedPreKey.CONFIG_FLOW) == 3) {
            bundle.putSerializable("type", MsgType.MSG_NOTICE);
            AppUtil.startActivity_(mPActivity, MessageListActivity.class, R.anim.activity_close_in_anim, R.anim.activity_close_out_anim, bundle);
        } else {
            int from = SharedPrefUtil.getInt(mAppContext, SharedPreKey.CONFIG_FROM_RECENT_ADDED_OR_ALREADY_ADDED);
            switch (from) {
                case 0:
                    bundle.putSerializable("type", AddedDeviceListActivity.Type.RECENTLY_ADDED);
                    break;
                case 1:
                    bundle.putSerializable("type", AddedDeviceListActivity.Type.ALREADY_ADDED);
                    break;
            }
            AppUtil.startActivity_(mPActivity, AddedDeviceListActivity_.class, R.anim.activity_close_in_anim, R.anim.activity_close_out_anim, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returns here from both the device chooser and the system Wi-Fi settings opened under
            // the same request code.
            case REQUEST_CODE_CHOOSEDEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // A scan result picked in the chooser replaces deviceSSID and is joined as an
                    // open network.
                    ScanResult value = data.getParcelableExtra("scanResult");
                    if (value != null && value.SSID != null) {
                        deviceSSID = value.SSID;
                        connectToDeviceWifi(value.SSID, null, null, WiFiSecureType.OPEN);//连接设备
                        // The timer was stopped in showConnectDeviceWifiFailed, so it starts again
                        // alongside the new connection attempt.
                        startProgress();
                    } else {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.configingactivity_23), -1);
                    }
                } else {
                    WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
                    // With no completed Wi-Fi association, only a toast is shown. The flow stays
                    // stopped until the user retries through the link text.
                    if (wifiInfo == null || wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.configingactivity_25), -1);
                    } else {
                        // Checked with contains, like elsewhere, because getSSID may return the
                        // name in quotes. On a mismatch the dialog still lets the user continue on
                        // the current network.
                        if (wifiInfo.getSSID().contains(deviceSSID)) {//连接到设备的wifi
                            startConfig();
                            startProgress();
                        } else {
                            // The dialog names the network the phone is on. Choosing the positive
                            // button starts configuration anyway and restarts the timer.
                            new CustomAlertDialog.Builder(this)
                                    .setTitle(String.format(mAppContext.getString(R.string.configingactivity_24), wifiInfo.getSSID()))
                                    .setPositiveButton(getResources().getString(R.string.abstractappcompatactivity_2), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            startConfig();
                                            startProgress();
                                        }
                                    }).setNegativeButton(getResources().getString(R.string.abstractappcompatactivity_3), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            }).create().show();
                        }
                    }
                }
                break;
            // Returns from the settings screen opened by showConnectRouterManuallyDialog. A match
            // with the target router proceeds to verification. Otherwise the same dialog opens
            // again, and this loop lasts until the user gives up.
            case 13:
                WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
                if (wifiInfo != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                    if (wifiInfo.getSSID().contains(configReqBean.getTargRouteSsid())) {//连接到目标路由器
                        startToVerfy();
                    } else {
                        showConnectRouterManuallyDialog(String.format(mAppContext.getString(R.string.configingactivity_26), wifiInfo.getSSID(), configReqBean.getTargRouteSsid()));
                    }
                } else {
                    showConnectRouterManuallyDialog(String.format(mAppContext.getString(R.string.configingactivity_27), configReqBean.getTargRouteSsid()));
                }
                break;
        }
    }

    /**
     * The positive button opens the system Wi-Fi settings under request code 13. The negative
     * button ends the flow as an unknown outcome.
     */
    private void showConnectRouterManuallyDialog(String title) {
        new CustomAlertDialog.Builder(this).setTitle(title)
                .setPositiveButton(getResources().getString(R.string.configingactivity_28), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 13);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.configingactivity_29), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        handleUnkonw();
                    }
                }).create().show();
    }

    /**
     * 未知
     */
    private void handleUnkonw() {
        // INNER_WIFI and OUT_WIFI_WIRED open the result screen with status UNKOWN. OUT_GPRS and
        // OUT_WIFI_WIRELESS open the check screen with only the type. Other types open no screen,
        // and all of them finish this activity.
        if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        Bundle bundle = new Bundle();
        switch (type) {
            case INNER_WIFI:
                bundle.putSerializable("type", type);
                bundle.putSerializable("fromWhere", FromWhere.CONFIG);
                bundle.putSerializable("configStatus", ConfigStatus.UNKOWN);
                AppUtil.startActivity_(mPActivity, ConfigResultActivity_.class, bundle);
                break;
            case OUT_GPRS:
                bundle.putSerializable("type", type);
                AppUtil.startActivity_(mPActivity, ConfigResultCheckActivity_.class, bundle);
                break;
            case OUT_WIFI_WIRED:
                bundle.putSerializable("type", type);
                bundle.putSerializable("fromWhere", FromWhere.CONFIG);
                bundle.putSerializable("configStatus", ConfigStatus.UNKOWN);
                AppUtil.startActivity_(mPActivity, ConfigResultActivity_.class, bundle);
                break;
            case OUT_WIFI_WIRELESS:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("type", type);
                AppUtil.startActivity_(mPActivity, ConfigResultCheckActivity_.class, bundle2);
                break;
        }
        finish();
    }

    /**
     * 处理失败
     */
    private void handleFailed() {
        // Stops the timer so no further ticks update the wave or fire the timeout after the result
        // screen opens.
        if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putSerializable("fromWhere", FromWhere.CONFIG);
        bundle.putSerializable("configStatus", ConfigStatus.FAILED);
        AppUtil.startActivity_(mPActivity, ConfigResultActivity_.class, bundle);
        finish();

    }
    /**
     * 连接器断开手机，配置失败
     */
    private void handleFailedByDisconnectToInverter() {
        // Same as handleFailed, but it adds an errorMsg string for the result screen to show.
        if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putSerializable("fromWhere", FromWhere.CONFIG);
        bundle.putSerializable("configStatus", ConfigStatus.FAILED);
        bundle.putString("errorMsg", mAppContext.getString(R.string.configingactivity_30));
        AppUtil.startActivity_(mPActivity, ConfigResultActivity_.class, bundle);
        finish();
    }

    /**
     * 提示密码错误
     */
    private void handleFailedByIncorrectedRouterPwd() {
        // Reached from a WiFiAuthenticateException, either while joining the router in startConfig
        // or during verification.
        if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putSerializable("fromWhere", FromWhere.CONFIG);
        bundle.putSerializable("configStatus", ConfigStatus.FAILED);
        bundle.putString("errorMsg", mAppContext.getString(R.string.configingactivity_31));
        AppUtil.startActivity_(mPActivity, ConfigResultActivity_.class, bundle);
        finish();
    }

    /**
     * 处理成功
     */
    private void handleSuccess() {
        // Success is reported through the same ExceptionUtil path as errors, wrapped in a
        // WrapperConfigError that carries a message string.
        WrapperConfigError error =new WrapperConfigError(mAppContext.getString(R.string.configingactivity_32));
        ExceptionUtil.handleException(error);
        if (!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putSerializable("fromWhere", FromWhere.CONFIG);
        bundle.putSerializable("configStatus", ConfigStatus.SUCCESS);
        AppUtil.startActivity_(mPActivity, ConfigResultActivity_.class, bundle);
        finish();
    }
}
