/*
 * Scans device codes with the camera inside DeviceAddActivity and sends each new code to the
 * server, either binding it to the station or using it to configure the current device. After
 * views are bound, startScan asks for camera permission; a grant starts the camera, and a refusal
 * shows a message and closes the activity. Each decoded result vibrates, resumes spotting, and is
 * skipped when it equals lastSn; a failed request clears lastSn so the same code can be tried
 * again. A camera-open error shows a dialog leading to app settings, and returning with request
 * code 10 starts scanning again.
 */
package com.draradex.rrgf.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.DeviceAddActivity;
import com.draradex.rrgf.activity.FindBarcodeActivity;
import com.draradex.rrgf.activity.ReplaceCollectorSuccessActivity_;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.bean.RecentlyAddDeviceBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.RecentLyAddedDao;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.exception.PermissionRefuseException;
import com.draradex.rrgf.exception.PermissionRefusedNeverAskException;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.BindPlantDeviceReqBean;
import com.draradex.rrgf.net.reqbean.online.ConfigToNetworkReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.BindPlantDeviceRetBean;
import com.draradex.rrgf.rxjava.transformer.PermissionTransformer;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.CompatUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.functions.Action1;

@EFragment(R.layout.camera)
public  class ScanDeviceFragment extends AbstractFragment<DeviceAddActivity> implements QRCodeView.Delegate {



    @ViewById(R.id.zbarview)
    ZBarView mQRCodeView;

    /**
     * Copied from the host activity in onCreate and sent in both requests.
     */
    private long mStationId;


    /**
     * Last code sent to the server; repeated scans of it are ignored until a failure resets it.
     */
    private String lastSn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStationId= mPActivity.stationId;
    }

    @AfterViews
    void afterview(){
        // The delegate is set before startScan, so every scan result reaches this fragment.
        mQRCodeView.setDelegate(this);
        startScan();
    }

    public void stopScan() {
        // Errors from stopping the camera go to ExceptionUtil rather than propagating.
        try{
            if (mQRCodeView != null) {
                mQRCodeView.stopCamera();
            }
        }catch (Exception e){
            ExceptionUtil.handleException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Vibrator vibrator = (Vibrator) mPActivity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        // Resumes spotting so the next code can be read while this one is handled.
        mQRCodeView.startSpot();
        if (result.equals("")) {
            Toast.makeText(mAppContext, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            // Same code as the last request: nothing is sent.
            if(lastSn!=null&&lastSn.equals(result)){

            }else{
                lastSn=result;
                String code=result;
                // Strips one leading '0': "0123" becomes "123", "00A" becomes "0A", "123" is
                // unchanged.
                if(result!=null&&result.length()>0&&result.charAt(0)=='0'){
                   code=result.substring(1,result.length());
                }else
                    code=result;
                // ADD and ADD_FROM_STATION_INTRO bind the device to the station; every other type
                // takes the configToNetwork branch.
                if (mPActivity.mType == DeviceAddActivity.Type.ADD || mPActivity.mType == DeviceAddActivity.Type.ADD_FROM_STATION_INTRO){


                    BindPlantDeviceReqBean reqbean=new BindPlantDeviceReqBean(mStationId,code);

                    // A separate local holds the final code for use inside the anonymous listener.
                    String finalCode = code;
                    HttpApi.bindPlantDevice(reqbean, mPActivity,new AbsHttpResponseListener<BindPlantDeviceRetBean>(mPActivity) {

                        @Override
                        protected void onSuccessResultCode(BindPlantDeviceRetBean reponse) {
                            // On the first success in this activity, the recent list is emptied
                            // first, so it holds only devices added during this visit.
                            if(mPActivity.addedDeviceCount==0){
                                RecentLyAddedDao dao=RecentLyAddedDao.getInStance();
                                dao.deleteAll();
                            }
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString (R.string.scandevicefragment_2 ),-1);

                            RecentLyAddedDao dao=RecentLyAddedDao.getInStance();
                            dao.add(new RecentlyAddDeviceBean(finalCode));
                            mPActivity.addedDeviceCount++;
                            // Flags the collector list as needing a reload elsewhere.
                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY,true);
                            // The guide appears once the count reaches exactly 1 and
                            // FIRST_ADD_DEVICE is true or unset (default true).
                            if(mPActivity.addedDeviceCount==1
                                    && SharedPrefUtil.getBoolean(mAppContext,SharedPreKey.FIRST_ADD_DEVICE,true)){
                                mPActivity.deviceAddGuideView.setVisibility(View.VISIBLE);
                            }

                        }

                        @Override
                        protected void onFailed() {
                            super.onFailed();
                            // Clearing lastSn lets the user scan the same code again after a
                            // failure.
                            lastSn=null;
                        }

                    });
                }else{
                // Sends the host's deviceId and sn, the scanned code and the station id.
                ConfigToNetworkReqBean reqBean =new ConfigToNetworkReqBean(
                        mPActivity.deviceId,
                        code,
                        mPActivity.sn,
                        1,
                        mPActivity.stationId
                );
                String finalCode = code;
                HttpApi.configToNetwork(reqBean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean reponse) {

                            Bundle bun = new Bundle();
                            // On success, the success screen receives the scanned code, station,
                            // device and owner ids.
                            bun.putString("gsn", finalCode);
                            bun.putLong("stationId",mStationId);
                            bun.putString("deviceId", mPActivity.deviceId);
                            bun.putLong("ownerId", mPActivity.ownerId);
                            AppUtil.startActivity_(mPActivity, ReplaceCollectorSuccessActivity_.class,bun);
                    }

                    @Override
                    protected void onFailed() {
                        super.onFailed();
                        lastSn=null;
                    }
                });

            }

            }

        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera-open failure is handled as missing permission and sends the user to settings.
        requestPermissionBySetting();
    }


    public void startScan() {
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        // Each emitted Permission starts the camera; denials come through the error callback after
        // the retry transformer, given the prompt strings.
        rxPermissions.requestEach(Manifest.permission.CAMERA).compose(PermissionTransformer.retryTransformer(
                mPActivity,
                mAppContext.getString(R.string.scandevicefragment_3),
                mAppContext.getString(R.string.scandevicefragment_4),
                mAppContext.getString(R.string.scandevicefragment_5),
                mAppContext.getString(R.string.scandevicefragment_6),
                mAppContext.getString(R.string.scandevicefragment_3),
                mAppContext.getString(R.string.scandevicefragment_9)
        )).subscribe(new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                // The view may already be gone when the permission result arrives.
                if(mQRCodeView!=null){
                    mQRCodeView.startCamera();
                    mQRCodeView.showScanRect();
                    mQRCodeView.startSpot();
                }
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                // Only the two refusal exceptions close the activity; any other error is ignored.
                if(throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException){
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString (R.string.scandevicefragment_7 ),-1);
                    AppUtil.finish_(mPActivity);
                }
            }
        });
    }
    private void requestPermissionBySetting() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString (R.string.scandevicefragment_8 ))
                .setMessage(mAppContext.getString (R.string.scandevicefragment_9 ))
                .setPositiveButton(mAppContext.getString (R.string.scandevicefragment_10 ), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's settings page; request code 10 is matched in
                        // onActivityResult.
                        Intent intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName());
                        mPActivity.startActivityFromFragment(ScanDeviceFragment .this, intent, 10);
                    }
                })
                .setNegativeButton(mAppContext.getString (R.string.scandevicefragment_11 ),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining leaves no way to use the camera, so a message is shown
                                // and the activity is closed.
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString (R.string.scandevicefragment_12 ),-1);
                                AppUtil.finish_(mPActivity);
                            }
                        }).create().show();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the settings page restarts the permission check and scanning.
        if (requestCode == 10) {
            startScan();
        }
    }

    @Click(R.id.tvHelp)
    void onCodeBarHelp(){
        AppUtil.startActivity_(mPActivity, FindBarcodeActivity.class);
    }
}
