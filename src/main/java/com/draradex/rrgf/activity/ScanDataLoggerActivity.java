/*
 * Runs a ZBar camera scanner and hands what it reads to InputDataLoggerActivity. The start methods
 * differ only in their extras: plantId, which is -1 for none, and isScanToConfig. The camera runs
 * between onStart and onStop. A successful scan, or the input button with no text, calls toInput,
 * which forwards the plant id, the mode and the text, then closes this screen.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ToastUtil;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

/**
 * Scans a data logger's barcode; the serial number (scanned, or typed after "input manually") is
 * then handled by InputDataLoggerActivity in the same mode: a new plant, a given plant, or
 * configuring the logger's network.
 */
public class ScanDataLoggerActivity extends AbstractActivity {

    private ZBarView zbarview;
    private long plantId;
    /**
     * True only when the screen is started through startFromConfig.
     */
    private boolean isScanToConfig;

    public static void startFrom(Activity activity) {
        // -1 stands for no plant.
        startFrom(activity, -1);
    }

    public static void startFrom(Activity activity, long plantId) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        AppUtil.startActivity_(activity, ScanDataLoggerActivity.class, bundle);
    }

    public static void startFromConfig(Activity activity, long plantId) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putBoolean("isScanToConfig", true);
        AppUtil.startActivity_(activity, ScanDataLoggerActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plantId = getIntent().getLongExtra("plantId", -1);
        isScanToConfig = getIntent().getBooleanExtra("isScanToConfig", false);
        setContentView(R.layout.scan_data_logger_activity);
        zbarview = (ZBarView) findViewById(R.id.zbarview);
        zbarview.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                toInput(result);
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                // When the camera can't be opened, only a toast appears; the input button still
                // works.
                ToastUtil.showViewToastShort(mAppContext, getString(R.string.scan_data_logger_no_camera), -1);
            }
        });
        findViewById(R.id.btnInput).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toInput(null);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera and recognition restart on every onStart, so scanning resumes when the screen
        // becomes visible again.
        zbarview.startCamera();
        zbarview.startSpot();
    }

    @Override
    protected void onStop() {
        // The camera is released each time the screen stops being visible.
        zbarview.stopCamera();
        super.onStop();
    }

    /** Opens InputDataLoggerActivity in this screen's mode, with the scanned text (none: typed there). */
    private void toInput(String sn) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putBoolean("isScanToConfig", isScanToConfig);
        // A null sn is put as is, so the next screen receives no text.
        bundle.putString("sn", sn);
        AppUtil.startActivity_(this, InputDataLoggerActivity.class, bundle);
        // Finished so that going back from the input screen skips the scanner.
        finish();
    }
}
