/*
 * Shows the outcome of a data-logger configuration run and sends the user to the next screen.
 * afterView sets the icon, the texts and which buttons are visible from the status extra. When no
 * logger type was passed but a serial was, it asks the server for the collector detail and fills
 * in the type from the reply. The next button, the retry and back buttons and the system back key
 * then choose a screen from status, type, fromWhere and two values kept in shared preferences. For
 * the Wi-Fi logger types, when the phone is still on a network whose SSID contains "AP", next and
 * back first offer to open the system Wi-Fi settings.
 */
package com.draradex.rrgf.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UnknowResultDeviceDao;
import com.draradex.rrgf.db.bean.UnknowResultLogger;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetCollectorDetailReqBean;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rxnetaction.wifi.RxWifi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.config_result_activity)
public class ConfigResultActivity extends AbstractActivity {

	@ViewById
	LinearLayout lyFailed;

	@ViewById
	ImageView ivStatus;

	@ViewById
	TextView tv1, tv2;

	@ViewById
	SubButton btn;

	/**
	 * Null when the caller passes no type. afterView then fills it from the server reply, but only
	 * when gsn is given.
	 */
	@Extra("type")
	ConfigingActivity.Type type;

	/**
	 * Used only to look up the logger type on the server when no type extra was passed.
	 */
	@Extra
	String gsn;

	// 由哪儿跳转过来
	@Extra
	FromWhere fromWhere;

	/**
	 * When it is not empty, it is appended to the failure text after ", ".
	 */
	@Extra
	String errorMsg;

	/**
	 * Read under the key "configStatus", which ConfigResultCheckActivity also uses. It sets the
	 * layout in afterView and the routing in handleNext.
	 */
	@Extra("configStatus")
	ConfigStatus status;

	/**
	 * Created in afterView. onNext and onCancel read the current SSID through it.
	 */
	RxWifi rxWifi;

	@AfterViews
	void afterView() {
		rxWifi = new RxWifi(this);
		// The request is asynchronous, so type stays null until the reply arrives. A click before
		// then sees a null type, which makes onRetry do nothing and skips the Wi-Fi prompts.
		if (type == null && gsn != null) {
			final GetCollectorDetailReqBean reqBean = new GetCollectorDetailReqBean(gsn);
			HttpApi.getCollectorDetail(reqBean, mPActivity, new AbsHttpResponseListener<GetCollectorDetailRetBean>(
					mPActivity) {

				@Override
				protected void onSuccessResultCode(GetCollectorDetailRetBean reponse) {
					// Logger type codes 1 to 4 map to INNER_GPRS, OUT_GPRS, INNER_WIFI and
					// OUT_WIFI. Any other code leaves type null.
					switch (reponse.getLogger_type()) {
					case 1:
						type = ConfigingActivity.Type.INNER_GPRS;
						break;
					case 2:
						type = ConfigingActivity.Type.OUT_GPRS;
						break;
					case 3:
						type = ConfigingActivity.Type.INNER_WIFI;
						break;
					case 4:
						type = ConfigingActivity.Type.OUT_WIFI;
						break;
					}
				}

				@Override
				protected void onFinish() {
					super.onFinish();
				}
			});
		}
		// Only FAILED shows lyFailed, which holds the retry and back buttons, and hides btn.
		// SUCCESS, UNKOWN and DEVICE_COMMUNICATION hide lyFailed and show btn instead.
		switch (status) {
		case SUCCESS:
			ivStatus.setImageResource(R.drawable.ic_config_success);
			tv1.setText(mAppContext.getString(R.string.configresultactivity_1));
			tv2.setText(mAppContext.getString(R.string.configresultactivity_2));
			lyFailed.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);

			break;
		case FAILED:
			ivStatus.setImageResource(R.drawable.ic_config_failed);
			// For example, an errorMsg of "timeout" gives the base failure string followed by ",
			// timeout". An empty or null errorMsg adds nothing.
			tv1.setText(mAppContext.getString(R.string.configresultactivity_3)
					+ (TextUtils.isEmpty(errorMsg) ? "" : ", " + errorMsg));
			tv2.setText(mAppContext.getString(R.string.configresultactivity_4));
			lyFailed.setVisibility(View.VISIBLE);
			btn.setVisibility(View.GONE);
			break;
		case UNKOWN:
			ivStatus.setImageResource(R.drawable.ic_config_unknown);
			tv1.setText(mAppContext.getString(R.string.configresultactivity_5));
			tv2.setText(mAppContext.getString(R.string.configresultactivity_6));
			lyFailed.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
			break;
		case DEVICE_COMMUNICATION:
			ivStatus.setImageResource(R.drawable.ic_config_communication);
			tv1.setText(mAppContext.getString(R.string.configresultactivity_7));
			tv2.setText(mAppContext.getString(R.string.configresultactivity_8));
			lyFailed.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onBackKey() {
		// If the user came from the message list or the check-result page, the default back
		// behaviour runs. Otherwise the user goes to the message list when CONFIG_FLOW is 3, and
		// to the added-device list with the close animation for any other value.
		if ((fromWhere != null && fromWhere == FromWhere.MESSAGE) || (fromWhere == FromWhere.CHECK_RESULT)) {
			super.onBackKey();
		} else {
			if (SharedPrefUtil.getInt(mAppContext, SharedPreKey.CONFIG_FLOW) == 3) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("type", Type.MsgType.MSG_NOTICE);
				AppUtil.startActivity_(mPActivity, MessageListActivity.class, bundle);
			} else {
				AppUtil.startActivity_(mPActivity, AddedDeviceListActivity_.class, R.anim.activity_close_in_anim,
						R.anim.activity_close_out_anim);
			}
		}
	}

	@Click(R.id.btn)
	void onNext() {
		// The prompt appears only when the SSID contains "AP" and type is INNER_WIFI or
		// OUT_WIFI_WIRELESS. Its title has the SSID formatted into it. The positive button opens
		// the Wi-Fi settings and does not continue, while the negative button goes on to
		// handleNext.
		if (rxWifi.getCurrentWifiInfo() != null && rxWifi.getCurrentWifiInfo().getSSID() != null
				&& rxWifi.getCurrentWifiInfo().getSSID().contains("AP") && type != null
				&& (type == ConfigingActivity.Type.INNER_WIFI || type == ConfigingActivity.Type.OUT_WIFI_WIRELESS)) {
			new CustomAlertDialog.Builder(this)
					.setTitle(
							String.format(mAppContext.getString(R.string.configresultactivity_9), rxWifi
									.getCurrentWifiInfo().getSSID()))
					.setPositiveButton(
							getResources().getString(R.string.configresultactivity_10),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
									startActivity(intent);
								}
							}).setNegativeButton(
							getResources().getString(R.string.configresultactivity_11),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									handleNext();
								}
							}).create().show();
		} else {
			handleNext();
		}
	}

	private void handleNext() {
		// For INNER_WIFI or OUT_WIFI_WIRELESS with status DEVICE_COMMUNICATION or UNKOWN, it
		// stores a logger record before navigating. The record holds the current time and the gsn
		// and plant id saved in preferences, which default to null and 0.
		if (status != null && type != null
				&& (status == ConfigStatus.DEVICE_COMMUNICATION || status == ConfigStatus.UNKOWN)
				&& (type == ConfigingActivity.Type.OUT_WIFI_WIRELESS || type == ConfigingActivity.Type.INNER_WIFI)) {
			String toConfigGsn = SharedPrefUtil.getString(MyApplication.getAppContext(),
					SharedPreKey.TO_CONFIG_PARAM_GSN, null);
			long toConfigPlantId = SharedPrefUtil.getLong(MyApplication.getAppContext(),
					SharedPreKey.TO_CONFIG_PARAM_PLANTID, 0L);
			UnknowResultDeviceDao deviceDao = UnknowResultDeviceDao.getInStance();
			deviceDao.add(new UnknowResultLogger(System.currentTimeMillis(), toConfigGsn, toConfigPlantId));
		}
		// Coming from a message, OUT_GPRS and OUT_WIFI open the inverter connection help page and
		// pass fromWhere along. Every other type just closes this screen.
		if (fromWhere != null && fromWhere == FromWhere.MESSAGE) {
			if (type != null && (type == ConfigingActivity.Type.OUT_GPRS || type == ConfigingActivity.Type.OUT_WIFI)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("fromWhere", fromWhere);
				AppUtil.startActivity_(mPActivity, InverterConnectHelpActivity_.class, bundle);
			} else {
				AppUtil.finish_(mPActivity);
			}
		} else {
			Bundle bundle = new Bundle();
			// A stored value of 0 selects RECENTLY_ADDED and 1 selects ALREADY_ADDED. Any other
			// value leaves the bundle without a "type" entry.
			int from = SharedPrefUtil.getInt(mAppContext, SharedPreKey.CONFIG_FROM_RECENT_ADDED_OR_ALREADY_ADDED);
			switch (from) {
			case 0:
				bundle.putSerializable("type", AddedDeviceListActivity.Type.RECENTLY_ADDED);
				break;
			case 1:
				bundle.putSerializable("type", AddedDeviceListActivity.Type.ALREADY_ADDED);
				break;
			}
			// On SUCCESS, each of the four external types opens the help page with no bundle, and
			// the inner types open the device list with the list type.
			if (status == ConfigStatus.SUCCESS) {
				if (type == ConfigingActivity.Type.OUT_GPRS || type == ConfigingActivity.Type.OUT_WIFI
						|| type == ConfigingActivity.Type.OUT_WIFI_WIRED
						|| type == ConfigingActivity.Type.OUT_WIFI_WIRELESS) {
					// 跳转到逆变器与服务器通讯指示灯的帮助页面
					AppUtil.startActivity_(mPActivity, InverterConnectHelpActivity_.class);
				} else {
					AppUtil.startActivity_(mPActivity, AddedDeviceListActivity_.class, bundle);
				}
			} else if (status == ConfigStatus.DEVICE_COMMUNICATION) {
				if (SharedPrefUtil.getInt(mAppContext, SharedPreKey.CONFIG_FLOW) == 3) {
					// Uses the same "type" key, so MSG_NOTICE replaces the list type put in above.
					bundle.putSerializable("type", Type.MsgType.MSG_NOTICE);
					AppUtil.startActivity_(mPActivity, MessageListActivity.class, bundle);
				} else {
					AppUtil.startActivity_(mPActivity, AddedDeviceListActivity_.class, bundle);
				}
			} else if (type != ConfigingActivity.Type.OUT_WIFI_WIRELESS) {
				if (SharedPrefUtil.getInt(mAppContext, SharedPreKey.CONFIG_FLOW) == 3) {
					bundle.putSerializable("type", Type.MsgType.MSG_NOTICE);
					AppUtil.startActivity_(mPActivity, MessageListActivity.class, bundle);
				} else {
					AppUtil.startActivity_(mPActivity, AddedDeviceListActivity_.class, bundle);
				}
			}
		}
	}

	@Click(R.id.btnFailedRetry)
	void onRetry() {
		// A null type does nothing. OUT_WIFI_WIRELESS passes its type so that the step-one screen
		// knows which variant to show. OUT_WIFI_WIRED matches no case and opens no screen.
		if (type != null) {
			Bundle bundle = new Bundle();
			switch (type) {
			case INNER_GPRS:
				AppUtil.startActivity_(mPActivity, ConfigInnerGprsStep1Activity_.class);
				break;
			case OUT_GPRS:
				AppUtil.startActivity_(mPActivity, ConfigOutsideGprsOffActivity_.class);
				break;
			case INNER_WIFI:
				AppUtil.startActivity_(mPActivity, ConfigInnerWifiStep1Activity_.class);
				break;
			case OUT_WIFI:
				AppUtil.startActivity_(mPActivity, ChooseOutsideWifiLinkTypeActivity_.class);
				break;
			case OUT_WIFI_WIRELESS:
				bundle.putSerializable("type", ConfigingActivity.Type.OUT_WIFI_WIRELESS);
				AppUtil.startActivity_(mPActivity, ConfigOutWifiStep1Activity_.class, bundle);
				break;
			}
		}
	}

	@Click(R.id.btnBack)
	void onCancel() {
		// Same SSID and type check as onNext, with different strings. The negative button goes on
		// to handleCancel.
		if (rxWifi.getCurrentWifiInfo() != null && rxWifi.getCurrentWifiInfo().getSSID() != null
				&& rxWifi.getCurrentWifiInfo().getSSID().contains("AP") && type != null
				&& (type == ConfigingActivity.Type.INNER_WIFI || type == ConfigingActivity.Type.OUT_WIFI_WIRELESS)) {
			new CustomAlertDialog.Builder(this)
					.setTitle(
							String.format(mAppContext.getString(R.string.configresultactivity_12), rxWifi
									.getCurrentWifiInfo().getSSID()))
					.setPositiveButton(
							getResources().getString(R.string.configresultactivity_13),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
									startActivity(intent);
								}
							}).setNegativeButton(
							getResources().getString(R.string.configresultactivity_14),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									handleCancel();
								}
							}).create().show();
		} else {
			handleCancel();
		}
	}

	private void handleCancel() {
		// Repeats the routing in handleNext's non-message branch but ignores status and type. From
		// a message it just closes the screen; otherwise CONFIG_FLOW 3 leads to the message list
		// and any other value to the device list.
		if (fromWhere != null && fromWhere == FromWhere.MESSAGE) {
			AppUtil.finish_(mPActivity);
		} else {
			Bundle bundle = new Bundle();
			int from = SharedPrefUtil.getInt(mAppContext, SharedPreKey.CONFIG_FROM_RECENT_ADDED_OR_ALREADY_ADDED);
			switch (from) {
			case 0:
				bundle.putSerializable("type", AddedDeviceListActivity.Type.RECENTLY_ADDED);
				break;
			case 1:
				bundle.putSerializable("type", AddedDeviceListActivity.Type.ALREADY_ADDED);
				break;
			}
			if (SharedPrefUtil.getInt(mAppContext, SharedPreKey.CONFIG_FLOW) == 3) {
				bundle.putSerializable("type", Type.MsgType.MSG_NOTICE);
				AppUtil.startActivity_(mPActivity, MessageListActivity.class, bundle);
			} else {
				AppUtil.startActivity_(mPActivity, AddedDeviceListActivity_.class, bundle);
			}
		}
	}

	/**
	 * 该类的目的在于标识配置结果页面是出自哪个地方的，从而跳转到不同的页面
	 */
	public enum FromWhere {
		/**
		 * 说明是配置流程正常走下来的
		 */
		CONFIG,
		/**
		 * 说明是从消息列表进来的
		 */
		MESSAGE,
		/**
		 * 说明是从配置检查结果页面跳转进来的
		 */
		CHECK_RESULT;
	}

	/**
	 * Passed in as the "configStatus" extra. Each value has its own case in afterView's layout
	 * switch.
	 */
	public enum ConfigStatus {
		SUCCESS, FAILED, UNKOWN, DEVICE_COMMUNICATION;
	}
}
