/*
 * Offers three edit entries for an existing station intention: its name, its location and its
 * parameters, each driven by the detail bean passed under "extra". The activity pushes itself onto
 * the shared ActivityManager stack when created. The location and parameter editors finish this
 * screen after launching, while the name editor leaves it open beneath. Each entry does nothing
 * when the detail bean is null.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.edit_station_intention_activity)
public class EditStationIntentionActivity extends AbstractActivity {

	@Extra("intentionId")
	long intentionId;

	/**
	 * Drives all three edit entries; the separate "intentionDetail" bean below is only forwarded
	 * to the parameter step.
	 */
	@Extra("extra")
	GetIntentionDetailRetBean iDetailBean;

	@Extra("intentionDetail")
	GetIntentionDetailRetBean getIntentionDetailRetBean;

	@Extra
	float light;

	@Extra
	float irradiance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityManager mangager = ActivityManager.getStackManager();
		mangager.pushActivity(this);
	}

	@Click(R.id.ll_single_read_1)
	void onEditName() {
		if (iDetailBean != null) {
			// The name editor is told what to edit by the EDIT_INTENTION_NAME type and receives
			// the current name as its starting text, the full detail bean and the intention id.
			Bundle bundle = new Bundle();
			bundle.putInt("type", SingleEditTextActivity.EDIT_INTENTION_NAME);
			bundle.putString(
					"title",
					mAppContext.getString(
							R.string.editstationintentionactivity_1));
			bundle.putString("initStr", iDetailBean.getName());
			bundle.putParcelable(
					"intentionDetailExtra",
					iDetailBean);
			bundle.putLong("intentionId", intentionId);
			AppUtil.startActivity_(mPActivity, SingleEditTextActivity.class,
					bundle);
		}
	}

	// 修改地址
	@Click(R.id.ll_single_read_2)
	void onEditLocationArea() {
		if (iDetailBean != null) {
			// The location and parameter edits both start from a CompleteIntentionReqBean built
			// from the current detail bean.
			CompleteIntentionReqBean reqBean = new CompleteIntentionReqBean(
					iDetailBean);
			PlantLocationActivity.startByModifyIntention(this, intentionId,
					reqBean);
			finish();
		}
	}

	@Click(R.id.ll_single_read_3)
	void onEditParam() {
		if (iDetailBean != null) {
			CompleteIntentionReqBean reqBean = new CompleteIntentionReqBean(
					iDetailBean);
			// The yearly effective irradiance and light values passed here come from the detail
			// bean, not from this activity's light and irradiance extras.
			CreateStationSecStepActivity.startByEditIntentionAction(this,
					intentionId, reqBean, getIntentionDetailRetBean,
					iDetailBean.getYear_effect_irradiance(),
					iDetailBean.getYear_effect_light());
			finish();
		}
	}
}
