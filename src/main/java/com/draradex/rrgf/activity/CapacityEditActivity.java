/*
 * Edits a plant's installed capacity in a text field and saves it with the toolbar's right action.
 * The field starts with the capacity from the passed plant profile. On save the text is checked,
 * then a full profile update is sent with every other field copied from that profile. Success
 * returns RESULT_OK with the float under "capacity" and closes the screen.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantSettingProfileReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.widget.SubEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.capacity_edit_activity)
public class CapacityEditActivity extends AbstractActivity {

    @Extra("stationId")
    long stationId;
    @Extra("extra")
    GetPlantIntroRetBean mStationIntroRet;

    @ViewById
    SubEditText etCapacity;

    @AfterViews
    void afterview() {
        if (mStationIntroRet != null) {
            etCapacity.setText(String.valueOf(mStationIntroRet.getCapacity()));
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Without a profile there is nothing to copy into the request, so the screen simply
        // closes.
        if (mStationIntroRet == null) {
            onBackKey();
            return;
        }
        float capacity;
        try {
            // Empty text is checked before parsing so it gets its own message rather than the
            // parse-error one.
            if (TextUtils.isEmpty(etCapacity.getText().toString())) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.capacityeditactivity_1), -1);
                return;
            }
            capacity = Float.parseFloat(etCapacity.getText().toString());
            // Zero is rejected, including spellings such as "0.0"; negative values pass. Text like
            // "abc" throws and ends with the third message, while "12.5" is sent as 12.5.
            if (capacity == 0) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.capacityeditactivity_2), -1);
                return;
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.capacityeditactivity_3), -1);
            return;
        }

        ModifyPlantSettingProfileReqBean reqBean = new ModifyPlantSettingProfileReqBean(stationId);
        reqBean.setTime_zone(mStationIntroRet.getTime_zone_id());
        reqBean.setAzimuth(mStationIntroRet.getAzimuth());
        reqBean.setDip(mStationIntroRet.getDip());
        reqBean.setInstallation(mStationIntroRet.getInstallation());
        // capacity is assigned exactly once and every failing branch returns, so the listener
        // below can capture it.
        reqBean.setCapacity(capacity);
        HttpApi.modifyPlantSettingProfile(reqBean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(BaseResponseBean reponse) {
                Intent intent = new Intent();
                intent.putExtra("capacity", capacity);
                setResult(RESULT_OK, intent);
                AppUtil.finish_(mPActivity);
            }
        });
    }

}
