/*
 * Collects the router a data logger should join and then opens the configuring screen. onCreate
 * stores the logger extras and wires the Next button. onSSIDInit fills routerSsid and its label.
 * Next starts the inherited scanRouterInfo, but only once a name is known. onRouterInfoComplete
 * combines the extras, the scanned BSSID and security, the typed password and loggerSecureType
 * into one ConfigParam for onNext.
 */
package com.draradex.configlib.activity;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.configlib.R;
import com.draradex.configlib.baseactivity.BaseInputParamActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rxnetaction.wifi.Util;

/**
 * Asks for the router the data logger is to join: the phone's current Wi-Fi and its password.
 * Next scans for that router (its BSSID and security) and hands everything on as a ConfigParam.
 * Extras: loggerSn, loggerWifiPwd, canSmartlink, uid.
 */
public class DefaultInputParamActivity extends BaseInputParamActivity {

    protected String loggerSn;
    protected String loggerWifiPwd;
    protected String uid;
    protected boolean canSmartlink;

    /**
     * Stays "" until onSSIDInit runs, so pressing Next before then only shows the hint toast and
     * no scan starts.
     */
    private String routerSsid = "";
    private TextView tvRouter;
    private EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_input_param_activity);
        loggerSn = getIntent().getStringExtra("loggerSn");
        loggerWifiPwd = getIntent().getStringExtra("loggerWifiPwd");
        uid = getIntent().getStringExtra("uid");
        // Defaults to false when the extra is absent.
        canSmartlink = getIntent().getBooleanExtra("canSmartlink", false);
        tvRouter = (TextView) findViewById(R.id.tvRouter);
        etPwd = (EditText) findViewById(R.id.etPwd);
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (routerSsid.isEmpty()) {
                    ToastUtil.showViewToastShort(mAppContext, getString(R.string.configlib_input_2), -1);
                } else {
                    scanRouterInfo(routerSsid);
                }
            }
        });
    }

    @Override
    protected void onSSIDInit(String ssid) {
        // Kept exactly as Util.convertToNoQuotedString returns it; the same text is shown in
        // tvRouter and later sent as the router name.
        routerSsid = Util.convertToNoQuotedString(ssid);
        tvRouter.setText(routerSsid);
    }

    @Override
    protected ScanResult onGetChoosedRouterScanresult() {
        return null;
    }

    @Override
    protected void onRouterInfoComplete(int rssi, int frequency, String secure, String bssid) {
        // The password is read when the scan completes, so any edit made after pressing Next but
        // before completion is what gets sent; a null loggerSecureType becomes a null name.
        onNext(new ConfigParam(loggerSn, loggerWifiPwd, uid, canSmartlink, routerSsid, bssid,
                etPwd.getText().toString(), secure, loggerSecureType == null ? null : loggerSecureType.name()));
    }

    @Override
    protected void onRouterInfoTimeout() {
        // A timeout only shows a toast; the user can press Next again to retry the scan.
        ToastUtil.showViewToastShort(mAppContext, getString(R.string.configlib_input_3), -1);
    }

    @Override
    protected String onGetLoggerSn() {
        return loggerSn;
    }

    /** Goes on to the configuring screen with the parameters. */
    protected void onNext(ConfigParam configParam) {
        // The key "configParam" is the one the receiving screen must use to read the parameters
        // back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("configParam", configParam);
        ActivityUtils.startActivity_(this, DefaultConfigingActivity.class, bundle);
    }
}
