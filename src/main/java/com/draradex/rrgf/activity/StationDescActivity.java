/*
 * Lets the user edit a station's description. The text passed in as stationDesc fills the edit
 * field. The right toolbar action sends the new text with stationId in a modify request. Only a
 * successful response returns the text under stationDesc with RESULT_OK and closes the screen.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.widget.EditText;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantAboutReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.station_desc_activity)
public class StationDescActivity extends AbstractActivity{

	@Extra("stationDesc")
	String mStationDesc;
	@Extra("stationId")
	long stationId;
	
	@ViewById(R.id.et_1)
	EditText mEt1;
	
	@AfterViews
	void afterView(){
		mEt1.setText(mStationDesc);
	}
	
	@Override
	public void onRightClick() {
		super.onRightClick();
		// Read once and made final, so the request and the result intent carry the same submitted
		// text.
		final String value = mEt1.getText().toString();
		ModifyPlantAboutReqBean reqBean = new ModifyPlantAboutReqBean(stationId, value);	
		HttpApi.modifyPlantAbout(reqBean, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
			@Override
			protected void onSuccessResultCode(BaseResponseBean reponse) {
				Intent intent = new Intent();
				intent.putExtra("stationDesc", value);
				setResult(RESULT_OK, intent);
				AppUtil.finish_(mPActivity);
			}
		});
	}
	
	@Override
	public void onBackKey() {
		// The cancel result is set before the base back handling, so the caller sees
		// RESULT_CANCELED with no data.
		setResult(RESULT_CANCELED, null);
		super.onBackKey();
	}
}
