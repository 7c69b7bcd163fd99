/*
 * Edits a station's dip through two linked controls, a StatoinDipIndicatorView and a
 * DiscreteSeekBar, both seeded from the passed GetPlantIntroRetBean. A finished choice on either
 * control sends modifyPlantSettingProfile with the time zone, azimuth, installation and capacity
 * copied from that bean and only the dip replaced. When a request succeeds, the result is set to
 * RESULT_OK with the new value under "dip", and the screen stays open. Without the bean, neither
 * control is seeded and no request is sent.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantSettingProfileReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.view.StatoinDipIndicatorView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.dip_edit_activity)
public class DipEditActivity extends AbstractActivity {

	/**
	 * Supplies every unchanged setting in the update request.
	 */
	@Extra("extra")
	GetPlantIntroRetBean mStationIntroRet;

	@Extra("stationId")
	long stationId;

	@ViewById
	StatoinDipIndicatorView dipIndicatorView;

	@ViewById
	DiscreteSeekBar seekbarDip;

	@AfterViews
	void afterview() {
		// Seeding the seek bar from code does not echo back to the indicator, because
		// onProgressChanged only mirrors changes made by the user.
		if (mStationIntroRet != null) {
			seekbarDip.setProgress(mStationIntroRet.getDip());
			dipIndicatorView.setDip(mStationIntroRet.getDip());
		}
		dipIndicatorView.setOnValueChoosedListener(
				new StatoinDipIndicatorView.OnValueChoosedListener() {

					@Override
					public void onValueChoosed(final int value) {
						// The value comes from the indicator here, and the seek bar is moved to it
						// at once, before the response arrives and whether or not the request
						// succeeds.
						if (mStationIntroRet != null) {
							ModifyPlantSettingProfileReqBean reqBean = new ModifyPlantSettingProfileReqBean(
									stationId);
							reqBean.setTime_zone(
									mStationIntroRet.getTime_zone_id());
							reqBean.setAzimuth(mStationIntroRet.getAzimuth());
							reqBean.setDip(value);
							reqBean.setInstallation(
									mStationIntroRet.getInstallation());
							reqBean.setCapacity(
									mStationIntroRet.getCapacity());

							HttpApi.modifyPlantSettingProfile(reqBean,
									mPActivity,
									new AbsHttpResponseListener<BaseResponseBean>(
											mPActivity) {
										@Override
										protected void onSuccessResultCode(
												BaseResponseBean reponse) {
											Intent intent = new Intent();
											intent.putExtra("dip", value);
											setResult(RESULT_OK, intent);
										}
									});
							seekbarDip.setProgress(value);
						}

					}
				});
		seekbarDip.setOnProgressChangeListener(
				new DiscreteSeekBar.SimpleProgressChangeListener() {
					@Override
					public void onProgressChanged(
							DiscreteSeekBar discreteSeekBar, float value,
							boolean isInt, boolean fromUser) {
						super.onProgressChanged(discreteSeekBar, value, isInt,
								fromUser);
						// Only user drags are mirrored, so setProgress calls made in code do not
						// feed back into the indicator; no request is sent until the drag ends.
						if (fromUser) {
							dipIndicatorView.setDip((int) value);
						}
					}

					@Override
					public void onStopTrackingTouch(
							DiscreteSeekBar discreteSeekBar) {
						super.onStopTrackingTouch(discreteSeekBar);
						// Saving happens once per drag, when the touch is released, not on each
						// progress step.
						if (mStationIntroRet != null) {
							ModifyPlantSettingProfileReqBean reqBean = new ModifyPlantSettingProfileReqBean(
									stationId);
							reqBean.setTime_zone(
									mStationIntroRet.getTime_zone_id());
							reqBean.setAzimuth(mStationIntroRet.getAzimuth());
							final int dip = seekbarDip.getProgress();
							reqBean.setDip(dip);
							reqBean.setInstallation(
									mStationIntroRet.getInstallation());
							reqBean.setCapacity(
									mStationIntroRet.getCapacity());

							HttpApi.modifyPlantSettingProfile(reqBean,
									mPActivity,
									new AbsHttpResponseListener<BaseResponseBean>(
											mPActivity) {
										@Override
										protected void onSuccessResultCode(
												BaseResponseBean reponse) {
											Intent intent = new Intent();
											// Returns the progress saved when the drag ended, not
											// when the response arrives.
											intent.putExtra("dip", dip);
											setResult(RESULT_OK, intent);
										}
									});
						}
					}
				});
	}

}
