/*
 * Builds the app's version of configlib's configuration-progress screen, started with a
 * ConfigParam. On success or retry it checks the current Wi-Fi: if the phone is still joined to a
 * network named AP_ followed by digits, it asks the user to leave it, otherwise it moves on.
 * Failure routes back to a SmartLink reload screen or to parameter entry, depending on the
 * ConfigParam. Server-side checking compares the logger's last frame time across calls through
 * loggerFirstUpdateTime. Both outcomes are sent to ACRA as silent reports with logger and user
 * details.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.configlib.activity.DefaultConfigingActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.exception.WrapperConfigErrorException;
import com.draradex.configlib.exception.WrapperConfigSuccessException;
import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.exception.ConfigServerVerfyNoEnoughDataException;
import com.draradex.rrgf.net.http.serviceimpl.LoggerServiceImpl;
import com.draradex.rrgf.net.retbean.online.GetLastFrameRetBean;
import com.draradex.rrgf.rxjava.transformer.LoggerStatusCheckTransformer;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.orhanobut.logger.Logger;

import org.acra.ACRA;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ConfigActivity extends DefaultConfigingActivity {
    /**
     * 0 means no baseline yet. The first server reply stores the logger's last frame time in
     * milliseconds, and later replies are compared with it.
     */
    private long loggerFirstUpdateTime = 0;

    /**
     * The ConfigParam travels in the bundle under "configParam".
     */
    public static void startFrom(Activity activity, ConfigParam configParam) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("configParam", configParam);
        ActivityUtils.startActivity_(activity, ConfigActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFailed() {
        super.onFailed();
        // Every failure leads to one of the parameter screens in toRetruActivity.
        toRetruActivity();
    }

    @Override
    protected void onConfigRetry() {
        super.onConfigRetry();
        WifiInfo wifiInfo = new RxWifi(this).getCurrentWifiInfo();
        // Goes back to parameter entry unless the phone is fully associated (COMPLETED) with an
        // SSID that is wholly "AP_" plus digits. For example, "AP_1234" shows the tip, while
        // "Home", an empty SSID or a missing WifiInfo do not.
        if (wifiInfo == null || wifiInfo.getSupplicantState() != SupplicantState.COMPLETED || TextUtils.isEmpty(wifiInfo.getSSID()) || !wifiInfo.getSSID().matches("AP_[0-9]+")) {
            toRetruActivity();
        }else{
            showWiFiTip(wifiInfo.getSSID());
        }
    }

    /**
     * Both targets get the logger serial, the logger Wi-Fi password and the uid. With
     * SINGLE_TOP|CLEAR_TOP the target reuses an existing instance and drops the activities above
     * it.
     */
    public void toRetruActivity() {
        if (configParam != null && configParam.isCanSmartlink()) {
            ARouter.getInstance().build("/com/draradex/configlib/activity/SmartLinkReloadActivity", "configlib")
                    .withString("loggerSn", configParam.getLoggerSn())
                    .withString("loggerWifiPwd", configParam.getLoggerWifiPwd())
                    .withString("uid", configParam.getUid())
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        } else {
            // Parameter entry also gets canSmartlink, so ConfigInputParamActivity knows which mode
            // it was opened in.
            ARouter.getInstance().build("/com/draradex/rrgf/activity/ConfigInputParamActivity", "main")
                    .withString("loggerSn", configParam.getLoggerSn())
                    .withString("loggerWifiPwd", configParam.getLoggerWifiPwd())
                    .withString("uid", configParam.getUid())
                    .withBoolean("canSmartlink", configParam.isCanSmartlink())
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        }
    }

    @Override
    protected void onSuccess() {
        super.onSuccess();
        WifiInfo wifiInfo = new RxWifi(this).getCurrentWifiInfo();
        // Same AP_ network test as onConfigRetry; here the non-matching case goes straight to the
        // main screen.
        if (wifiInfo == null || wifiInfo.getSupplicantState() != SupplicantState.COMPLETED || TextUtils.isEmpty(wifiInfo.getSSID()) || !wifiInfo.getSSID().matches("AP_[0-9]+")) {
            successToNext();
        }else{
            showWiFiTip(wifiInfo.getSSID());
        }
    }

    /**
     * The SSID fills the title. The positive button opens the system Wi-Fi settings, and the
     * negative one goes to successToNext, also when the dialog came from the retry path.
     */
    private void showWiFiTip(String ssid) {
        new CustomAlertDialog.Builder(this)
                .setTitle(String.format(mAppContext.getString(R.string.configresultactivity_9), ssid))
                .setPositiveButton(mAppContext.getString(R.string.configresultactivity_10), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(mAppContext.getString(R.string.configresultactivity_11), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        successToNext();
                    }
                })
                .create().show();
    }

    /**
     * Opens the station main screen, clearing the activities above an existing instance of it.
     */
    private void successToNext() {
        ARouter.getInstance()
                .build("/com/draradex/rrgf/activity/StationMainActivity", "main")
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    @Override
    protected Observable<Boolean> onVerfyByNetObservable() {
        return LoggerServiceImpl.getLastFrame(configParam.getLoggerSn(), false, this)
                .flatMap(new Func1<GetLastFrameRetBean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetLastFrameRetBean getLastFrameRetBean) {
                        if (loggerFirstUpdateTime == 0) {
                            loggerFirstUpdateTime = DateTimeUtil.getMillisFromString(getLastFrameRetBean.getLastDate(), "yyyy-MM-dd HH:mm:ss");
                            return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                        } else if (DateTimeUtil.getMillisFromString(getLastFrameRetBean.getLastDate(), "yyyy-MM-dd HH:mm:ss") - loggerFirstUpdateTime != 0) {
                            Logger.d("verfy success by  server");
                            return Observable.just(true);
                        }
                        return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                    }
                })
                .compose(new LoggerStatusCheckTransformer<Boolean>())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d("verfy failed by  server");
                    }
                });
    }


    /**
     * Attaches the command flow, chip type, firmware, logger serial and uid as ACRA custom data,
     * then sends a silent report. The uid falls back to "0" with no stored user, and the serial to
     * "" when configParam is null.
     */
    @Override
    protected void onConfigFailed(Throwable e, LogMesBean logMesBean) {
        super.onConfigFailed(e, logMesBean);
        UserBean mUserBean = UserDao.getInStance().getUserBean();
        ACRA.getErrorReporter().putCustomData("commandFlow", logMesBean.getCommondFlow());
        ACRA.getErrorReporter().putCustomData("chipType", logMesBean.getChipType() + "");
        ACRA.getErrorReporter().putCustomData("firmwareVersion", logMesBean.getFirmwareVersion());
        ACRA.getErrorReporter().putCustomData("loggersn", configParam != null ? configParam.getLoggerSn() : "");
        ACRA.getErrorReporter().putCustomData("uid", mUserBean == null ? "0" : mUserBean.getUid() + "");
        ACRA.getErrorReporter().handleSilentException(new WrapperConfigErrorException());
    }

    /**
     * Same custom data as onConfigFailed, reported with WrapperConfigSuccessException instead.
     */
    @Override
    protected void onConfigSucceed(LogMesBean logMesBean) {
        super.onConfigSucceed(logMesBean);
        UserBean mUserBean = UserDao.getInStance().getUserBean();
        ACRA.getErrorReporter().putCustomData("commandFlow", logMesBean.getCommondFlow());
        ACRA.getErrorReporter().putCustomData("chipType", logMesBean.getChipType() + "");
        ACRA.getErrorReporter().putCustomData("firmwareVersion", logMesBean.getFirmwareVersion());
        ACRA.getErrorReporter().putCustomData("loggersn", configParam != null ? configParam.getLoggerSn() : "");
        ACRA.getErrorReporter().putCustomData("uid", mUserBean == null ? "0" : mUserBean.getUid() + "");
        ACRA.getErrorReporter().handleSilentException(new WrapperConfigSuccessException());
    }
}
