/*
 * Collects the router Wi-Fi details and password that the device being configured should join,
 * then packs them into a ConfigReqBean for the next configuring screen. On start it reads the
 * phone's current connection and, once the location permission is granted, scans access points to
 * find both the router's scan result and the security type of the device's own access point. When
 * scanning cannot be used, the user picks the router's auth and encryption by hand in
 * ChooseRouterAuthActivity_, and the choice comes back through onActivityResult. The next button
 * checks the password against the router's security type and picks the following screen from the
 * device's security type.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.ConfigReqBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.exception.PermissionRefuseException;
import com.draradex.rrgf.exception.PermissionRefusedNeverAskException;
import com.draradex.rrgf.rxjava.transformer.PermissionTransformer;
import com.draradex.rrgf.rxjava.transformer.WifiScanTransformer;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ConfigUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.util.WifiUtil;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

@EActivity(R.layout.config_input_router_param_activity)
public class ConfigInputRouterParamActivity extends AbstractActivity {
    @ViewById
    EditText etPwd;
    @ViewById
    TextView tvSSID;
    @ViewById
    ImageView ivSignal;
    @ViewById
    TextView tvChangeWifi;
    @ViewById
    TextView tvRouteTip;

    /**
     * Configuration flow type received from the previous screen and passed on unchanged in the
     * bundle built by startToNext.
     */
    @Extra("type")
    ConfigingActivity.Type type;

    /**
     * Filled in onRightClick from the scan result when there is one, otherwise from the current
     * WifiInfo with its surrounding quotes removed.
     */
    private String routerSSID;
    private String routerBSSID;
    private String routerPwd;
    private String routerAuth; // 路由器加密方式
    private String routerEncry; // 路由器加密算法
    private String targSSID; // 要配置的设备Wifi名称

    /**
     * Scan result of the router, either found by acquireCurrentWifiInfo or chosen in
     * ChooseRouterActivity_; null means the values must come from the manual choice held in
     * routerAuth, routerEncry and routerSecureType.
     */
    private ScanResult currentRouterWifiBean;
    private WiFiSecureType deviceSecureType; //指示设备类型是无密码还是有密码，用这个判断是否去输入密码
    private WiFiSecureType routerSecureType;//指示路由器类型是无密码还是有密码，用这个判断是否去输入密码

    private ProgressFragDialog dialog;
    private RxWifi rxWifi;
    /**
     * Once true, the change-Wi-Fi link opens the system Wi-Fi settings instead of the in-app
     * router list.
     */
    private boolean isUnableWifiScanDevice = false;      // 是否不能扫描Wifi设备

    @AfterViews
    void afterview() {
        initView();

        rxWifi = new RxWifi(mAppContext);

        WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
        // The lookup only starts when Wi-Fi is on and the supplicant reports COMPLETED, meaning
        // the phone has finished associating with a network; otherwise a toast is shown and no
        // scan runs. The SSID shown is as WifiInfo returns it and may carry double quotes.
        if (rxWifi.isWiFiEnable() && null != wifiInfo && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
            String ssid = wifiInfo.getSSID();
            tvSSID.setText(ssid);
            acquireCurrentWifiInfo(ssid);
        } else {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.configinputrouterparamactivity_1), -1);
        }

        String targGsn = SharedPrefUtil.getString(mAppContext, SharedPreKey.TO_CONFIG_PARAM_GSN);
        // The device access point name is "AP_" plus the stored GSN with one leading zero removed,
        // e.g. "0123" gives "AP_123" while "00123" gives "AP_0123".
        if (targGsn.startsWith("0")) {
            targGsn = targGsn.substring(1, targGsn.length());
        }
        targSSID = String.format("AP_%s", targGsn);

    }

    private void acquireCurrentWifiInfo(final String ssid) {
        // Each permission emitted through the retry transformer starts an access point scan; the
        // stream keeps only entries named like the current network, takes the first one, and the
        // 10-second timeout covers the whole wait for it, so a timeout or a scan stream that ends
        // without a match reaches the error handler below.
        new RxPermissions(mPActivity)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer.retryTransformer(this,
                        mAppContext.getString(R.string.configinputrouterparamactivity_2),
                        mAppContext.getString(R.string.configinputrouterparamactivity_3),
                        mAppContext.getString(R.string.configinputrouterparamactivity_4),
                        mAppContext.getString(R.string.configinputrouterparamactivity_5),
                        mAppContext.getString(R.string.configinputrouterparamactivity_2),
                        mAppContext.getString(R.string.configinputrouterparamactivity_6)))

                .flatMap(new Func1<Permission, Observable<List<ScanResult>>>() {
                    @Override
                    public Observable<List<ScanResult>> call(Permission permission) {
                        return rxWifi.observeWifiAccessPoints();
                    }
                })
                .flatMap(new Func1<List<ScanResult>, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> call(List<ScanResult> scanResults) {
                        // The whole list is searched for the device's own access point before
                        // filtering, so deviceSecureType is set even though the stream below keeps
                        // only the router; if the name appears more than once, the last match
                        // wins.
                        for (ScanResult scanResult : scanResults) {
                            if (targSSID.equals(scanResult.SSID)) {
                                deviceSecureType = rxWifi.getSecureTypeFromScanResult(scanResult);
                            }
                        }
                        return Observable.from(scanResults);
                    }
                })
                .filter(new Func1<ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult) {
                        // Compares without the double quotes the WifiInfo SSID may be wrapped in,
                        // because ScanResult.SSID has none. The device's own access point was read
                        // from the whole list above.
                        return Util.convertToNoQuotedString(ssid).equals(scanResult.SSID);
                    }
                })
                .distinctUntilChanged(new Func2<ScanResult, ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult, ScanResult scanResult2) {
                        return scanResult.SSID.equals(scanResult2.SSID);
                    }
                })
                .first()
                .timeout(10, TimeUnit.SECONDS)
                .compose(WifiScanTransformer.wifiScanTransformer(this))
                .subscribe(new Action1<ScanResult>() {
                    @Override
                    public void call(ScanResult ret) {
                        // The signal icon is picked from the result's level through WifiUtil;
                        // storing the result lets onRightClick take SSID, BSSID and security type
                        // from it.
                        ivSignal.setImageResource(WifiUtil.calculateSignaLevelDrawableId(ret.level));
                        currentRouterWifiBean = ret;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Refused location permission, whether it may be asked again or not,
                        // closes this screen; any other failure, such as the timeout, marks
                        // scanning as unusable and opens the manual auth chooser with request code
                        // 11.
                        if (throwable instanceof PermissionRefuseException
                                || throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.configinputrouterparamactivity_6), -1);
                            AppUtil.finish_(mPActivity);
                        } else {
                            isUnableWifiScanDevice = true;
                            AppUtil.startActivityForResult_(mPActivity, ChooseRouterAuthActivity_.class, null, 11);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 10 and 13 are handled whatever the result code is; 12 and 11 only on
        // RESULT_OK. Code 10 reruns the lookup with the current SSID.
        if (requestCode == 10) {
            acquireCurrentWifiInfo(rxWifi.getCurrentWifiInfo().getSSID());
        } else if (requestCode == 13) {
            // Code 13 returns from the system Wi-Fi settings, so only the shown name is refreshed,
            // with a placeholder text when there is no connection info; the scan result is left as
            // it was.
            WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
            tvSSID.setText(wifiInfo == null ? mAppContext.getString(R.string.configinputrouterparamactivity_7) : wifiInfo.getSSID());
        } else if (resultCode == RESULT_OK && requestCode == 12) {
            // Code 12 comes from ChooseRouterActivity_; the picked result replaces
            // currentRouterWifiBean even when the extra is missing and the value is null.
            ScanResult value = data.getParcelableExtra("scanResult");
            if (null != value) {
                tvSSID.setText(value.SSID);
                ivSignal.setImageResource(WifiUtil.calculateSignaLevelDrawableId(value.level));
            }
            this.currentRouterWifiBean = value;

        } else if (resultCode == RESULT_OK && requestCode == 11) {
            // Code 11 carries the manual choice from ChooseRouterAuthActivity_, which onRightClick
            // uses when there is no scan result.
            routerAuth = data.getStringExtra("auth");
            routerEncry = data.getStringExtra("encry");
            routerSecureType = (WiFiSecureType) data.getSerializableExtra("routerSecureType");
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        routerPwd = etPwd.getText().toString();

        if (currentRouterWifiBean == null) { // 有可能是扫描不到Wifi，或者未开权限
            // Without a scan result the security type must come from the manual chooser; if none
            // has been chosen yet, the chooser opens and the user has to press next again after
            // returning.
            if (routerSecureType == null) {
                isUnableWifiScanDevice = true;
                AppUtil.startActivityForResult_(this, ChooseRouterAuthActivity_.class, null, 11);
                return;
            }

            WifiInfo info = rxWifi.getCurrentWifiInfo();
            // With no connection info there is nothing to fill the SSID from, so the click does
            // nothing.
            if (info == null) {
                return;
            }

            routerSSID = Util.convertToNoQuotedString(info.getSSID());
            routerBSSID = info.getBSSID();
        } else { // 能扫到Wifi，权限都有
            // With a scan result the security type is read from it and any manual auth and
            // encryption are cleared, so both are derived again from the capabilities further
            // down.
            routerSecureType = rxWifi.getSecureTypeFromScanResult(currentRouterWifiBean);
            routerAuth = null;
            routerEncry = null;
            routerSSID = currentRouterWifiBean.SSID;
            routerBSSID = currentRouterWifiBean.BSSID;
        }

        // An empty password is only accepted for an OPEN router, after the user confirms in a
        // dialog; any other security type gets a toast and the screen stays.
        if (TextUtils.isEmpty(routerPwd)) {
            if (routerSecureType == WiFiSecureType.OPEN) {
                new CustomAlertDialog.Builder(ConfigInputRouterParamActivity.this)
                        .setTitle(getResources().getString(R.string.configinputrouterparamactivity_9))
                        .setPositiveButton(getResources().getString(R.string.configinputrouterparamactivity_10), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming fixes the auth and encryption to the open values,
                                // overriding whatever was set above, before moving on.
                                routerAuth = "OPEN";
                                routerEncry = "NONE";
                                routerSecureType = WiFiSecureType.OPEN;
                                startToNext(ConfigingActivity_.class);
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.configinputrouterparamactivity_11), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            } else {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.configinputrouterparamactivity_8), -1);
            }
        } else if ((routerSecureType == WiFiSecureType.WPA || routerSecureType == WiFiSecureType.WPA2)
                && (TextUtils.isEmpty(routerPwd) || routerPwd.length() < 8)) {
            // WPA and WPA2 passwords shorter than 8 characters are rejected here; for example, a
            // 7-character password shows this toast.
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.configinputrouterparamactivity_12), -1);
        } else {
            // Auth and encryption are derived from the scan capabilities only when a scan result
            // exists and no auth is set yet; the encryption also depends on the password. An
            // IllegalArgumentException from ConfigUtil shows its message and stops the click.
            if (TextUtils.isEmpty(routerAuth) && currentRouterWifiBean != null) {
                try {
                    routerAuth = ConfigUtil.getDeviceAuth(currentRouterWifiBean.capabilities);
                    routerEncry = ConfigUtil.getDeviceEncry(currentRouterWifiBean.capabilities, routerPwd);
                } catch (IllegalArgumentException e) {
                    ToastUtil.showShort(mAppContext, e.getMessage());
                    ExceptionUtil.handleException(e);
                    return;
                }
            }

            // A device access point with a password leads to ConfigInputLoggerWiFiPwdActivity_; an
            // open or unknown one goes straight to ConfigingActivity_.
            if (deviceSecureType != null) {
                if (deviceSecureType == WiFiSecureType.OPEN) {
                    startToNext(ConfigingActivity_.class);
                } else {
                    startToNext(ConfigInputLoggerWiFiPwdActivity_.class);
                }
            } else {
                startToNext(ConfigingActivity_.class);
            }
        }
    }

    private void startToNext(Class clasz) {

        // An unknown device security type is sent as OPEN, matching the screen onRightClick
        // chooses for it.
        if (deviceSecureType == null) {
            deviceSecureType = WiFiSecureType.OPEN;
        }

        Bundle bundle = new Bundle();
        // The bean is built from the fields as they are at call time, so callers must set the
        // router fields first.
        ConfigReqBean configReqBean = new ConfigReqBean(routerSSID, routerBSSID, routerPwd,
                routerAuth, routerEncry, routerSecureType, deviceSecureType);
        bundle.putSerializable("configReqBean", configReqBean);
        bundle.putSerializable("type", type);
        AppUtil.startActivity_(this, clasz, bundle);
    }

    private void initView() {
        tvRouteTip.setText(Html.fromHtml(getString(R.string.config_choose_route_tip)));

        // The progress dialog is only created here, cancellable with the back key.
        dialog = new ProgressFragDialog();
        dialog.setCanCancelByBackKey(true);

        // Rejects a whole insertion when any of its characters is outside the allowed set:
        // returning an empty string drops the insertion and returning null keeps it. For example,
        // pasting "ab c" inserts nothing because the space is not allowed.
        etPwd.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = "`@~-*!#=+^%$()[]{}|&_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ";
                for (int i = start; i < end; i++) {
                    if (!text.contains(Character.toString(source.charAt(i)))) {
                        return "";
                    }
                }
                return null;
            }
        }});

        String source = mAppContext.getString(R.string.configinputrouterparamactivity_13);
        String target = mAppContext.getString(R.string.configinputrouterparamactivity_14);
        // The clickable span covers the first occurrence of the link text inside the sentence.
        final int start = source.indexOf(target);
        final int end = start + target.length();
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toChooseRouter();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Hides the press highlight and draws the link in the text colour with an
                // underline; a failure while loading the colours is only reported.
                try {
                    tvChangeWifi.setHighlightColor(getResources().getColor(android.R.color.transparent));
                    ds.setColor(getResources().getColor(R.color.text_light_black));
                    ds.setUnderlineText(true);
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                }
            }
        }, start, end, 0);

        tvChangeWifi.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tvChangeWifi.setMovementMethod(new LinkMovementMethod());
    }

    @Click(R.id.tvChangeWifi)
    void toChooseRouter() {
        // Until scanning has failed, the in-app router list opens with request code 12; after
        // that, the system Wi-Fi settings open with code 13 so the user can switch network there.
        if (!isUnableWifiScanDevice) {
            AppUtil.startActivityForResult_(this, ChooseRouterActivity_.class,
                    R.anim.activity_open_in_from_bottom, 0, null, 12);
        } else {
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 13);
        }
    }

    @Click(R.id.tvRouteTip)
    void onRouteHelp() {
        AppUtil.startActivity_(mPActivity, ConfigRouteRequireActivity_.class);
    }

}
