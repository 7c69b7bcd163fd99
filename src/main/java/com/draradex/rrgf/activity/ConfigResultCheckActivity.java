/*
 * Lets the user say which indicator-light pattern an external logger shows, and turns that choice
 * into a configuration result. afterView sets the light images and frame animations for OUT_GPRS
 * or OUT_WIFI_WIRELESS. The animations run only between onResume and onPause. Each light tap
 * builds a bundle with the type, fromWhere CHECK_RESULT and a status, then opens
 * ConfigResultActivity with it; a slow-blink tap first notifies the server through ConfigHelp.
 */
package com.draradex.rrgf.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.help.ConfigHelp;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.config_result_check_activity)
public class ConfigResultCheckActivity extends AbstractActivity {

	/**
	 * Only OUT_GPRS and OUT_WIFI_WIRELESS get images and animations. Any other type leaves both
	 * animations null and the layout's own images in place.
	 */
	@Extra("type")
	ConfigingActivity.Type type;

	@ViewById
	TextView tvState3;

	@ViewById
	ImageView iv1, iv2, ivFast, ivSlow;
	@ViewById
	LinearLayout ly4;

	/**
	 * aniDrawableSlow is set only for OUT_GPRS. For the wireless type it stays null, and the null
	 * checks in onResume and onPause skip it.
	 */
	private AnimationDrawable aniDrawableFast, aniDrawableSlow;

	@AfterViews
	void afterView() {
		switch (type) {
		case OUT_GPRS:
			tvState3.setText(mAppContext.getString(R.string.configresultcheckactivity_1));
			ly4.setVisibility(View.VISIBLE);
			iv1.setImageResource(R.drawable.ic_config_outside_gprs_link_on);
			iv2.setImageResource(R.drawable.ic_config_outside_gprs_link_off);
			aniDrawableFast = (AnimationDrawable) getResources().getDrawable(
					R.anim.frame_anim_config_outside_gprs_link_blink_fast);
			aniDrawableSlow = (AnimationDrawable) getResources().getDrawable(
					R.anim.frame_anim_config_outside_gprs_link_blink_slow);
			break;
		case OUT_WIFI_WIRELESS:
			tvState3.setText(mAppContext.getString(R.string.configresultcheckactivity_2));
			// The wireless variant hides ly4, while OUT_GPRS shows it.
			ly4.setVisibility(View.GONE);
			iv1.setImageResource(R.drawable.ic_config_out_wifi_link_on);
			iv2.setImageResource(R.drawable.ic_config_out_wifi_link_off);
			aniDrawableFast = (AnimationDrawable) getResources().getDrawable(
					R.anim.frame_anim_config_outside_wifi_link_blink);
			break;
		}

		// The drawables are attached here but started only in onResume, which runs after the views
		// are bound. Because of this, the first appearance of the screen starts the blinking too.
		if (aniDrawableSlow != null) {
			ivSlow.setImageDrawable(aniDrawableSlow);
		}
		if (aniDrawableFast != null) {
			ivFast.setImageDrawable(aniDrawableFast);
		}
	}

	/**
	 *模块与服务器通信指示灯常亮
	 */
	@Click(R.id.ivChangliang)
	void onChangliang() {
		Bundle bundle = new Bundle();
		// These keys match the extras read by ConfigResultActivity: "type", "fromWhere" and
		// "configStatus".
		bundle.putSerializable("type", type);
		bundle.putSerializable("fromWhere", ConfigResultActivity.FromWhere.CHECK_RESULT);
		bundle.putSerializable("configStatus", ConfigResultActivity.ConfigStatus.SUCCESS);
		AppUtil.startActivity_(this, ConfigResultActivity_.class, bundle);
	}

	/**
	 *模块与服务器通信指示灯熄灭
	 */
	@Click(R.id.ivXimie)
	void onXimie() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("type", type);
		bundle.putSerializable("fromWhere", ConfigResultActivity.FromWhere.CHECK_RESULT);
		bundle.putSerializable("configStatus", ConfigResultActivity.ConfigStatus.FAILED);
		AppUtil.startActivity_(this, ConfigResultActivity_.class, bundle);
	}

	/**
	 *模块与逆变器通信指示灯快闪
	 */
	@Click(R.id.ivFast)
	void onFast() {
		Bundle bundle = new Bundle();
		// A fast blink means FAILED for OUT_GPRS and DEVICE_COMMUNICATION for OUT_WIFI_WIRELESS.
		// Other types open nothing.
		switch (type) {
		case OUT_GPRS:
			bundle.putSerializable("type", type);
			bundle.putSerializable("fromWhere", ConfigResultActivity.FromWhere.CHECK_RESULT);
			bundle.putSerializable("configStatus", ConfigResultActivity.ConfigStatus.FAILED);
			AppUtil.startActivity_(this, ConfigResultActivity_.class, bundle);
			break;
		case OUT_WIFI_WIRELESS:
			bundle.putSerializable("type", type);
			bundle.putSerializable("fromWhere", ConfigResultActivity.FromWhere.CHECK_RESULT);
			bundle.putSerializable("configStatus", ConfigResultActivity.ConfigStatus.DEVICE_COMMUNICATION);
			AppUtil.startActivity_(this, ConfigResultActivity_.class, bundle);
			break;
		}
	}

	/**
	 *模块与逆变器通信指示灯慢闪
	 */
	@Click(R.id.ivSlow)
	void onSlow() {
		// 通知服务器，设备配置已经成功
		ConfigHelp.doNotifyServerDeviceConfig();
		// For every type, a slow blink reports DEVICE_COMMUNICATION, after the server notification
		// above.
		Bundle bundle = new Bundle();
		bundle.putSerializable("type", type);
		bundle.putSerializable("fromWhere", ConfigResultActivity.FromWhere.CHECK_RESULT);
		bundle.putSerializable("configStatus", ConfigResultActivity.ConfigStatus.DEVICE_COMMUNICATION);
		AppUtil.startActivity_(this, ConfigResultActivity_.class, bundle);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops both animations while the screen is not in front. onResume restarts them.
		if (aniDrawableFast != null) {
			aniDrawableFast.stop();
		}
		if (aniDrawableSlow != null) {
			aniDrawableSlow.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (aniDrawableFast != null) {
			aniDrawableFast.start();
		}
		if (aniDrawableSlow != null) {
			aniDrawableSlow.start();
		}
	}
}
