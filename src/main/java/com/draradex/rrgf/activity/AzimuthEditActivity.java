/*
 * Lets the user set a plant's azimuth on a circular seek bar and saves it when the finger lifts.
 * The bar starts at the azimuth in the passed plant profile. Each release sends a full profile
 * update that copies time zone, dip, installation and capacity from that profile and replaces only
 * the azimuth. A successful reply sets RESULT_OK with the angle under "azimuth", and the screen
 * stays open.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;

import com.appaholics.circularseekbar.CircularSeekBar;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantSettingProfileReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.azimuth_edit_activity)
public class AzimuthEditActivity extends AbstractActivity {

    @Extra("stationId")
    long stationId;
    @Extra("extra")
    GetPlantIntroRetBean mStationIntroRet;

    @ViewById
    CircularSeekBar circularSeekbar;

    @AfterViews
    void afterview() {
        // Progress changes are ignored; only the end of a touch triggers a save, so dragging sends
        // one request per release.
        circularSeekbar.setSeekBarChangeListener(new CircularSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChange(CircularSeekBar view, int newProgress, int angle) {

            }

            @Override
            public void onStopTrackingTouch() {
                // Without the passed profile no request is sent, since the other fields it carries
                // would be unknown.
                if (mStationIntroRet != null) {
                    ModifyPlantSettingProfileReqBean reqBean = new ModifyPlantSettingProfileReqBean(stationId);
                    reqBean.setTime_zone(mStationIntroRet.getTime_zone_id());
                    reqBean.setAzimuth(circularSeekbar.getAngle());
                    reqBean.setDip(mStationIntroRet.getDip());
                    reqBean.setInstallation(mStationIntroRet.getInstallation());
                    reqBean.setCapacity(mStationIntroRet.getCapacity());
                    HttpApi.modifyPlantSettingProfile(reqBean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onSuccessResultCode(BaseResponseBean reponse) {
                            Intent intent = new Intent();
                            // The angle is read when the reply arrives, so it reports the bar's
                            // position at that moment.
                            intent.putExtra("azimuth", circularSeekbar.getAngle());
                            setResult(RESULT_OK, intent);
                        }
                    });
                }
            }
        });
        // Called after the listener is set, with the same null guard as the save path.
        onSetAngle();
    }

    void onSetAngle() {
        if (mStationIntroRet != null) {
            circularSeekbar.setAngleByUser(mStationIntroRet.getAzimuth());
        }
    }

}
