/*
 * Edits a plant's total investment amount and saves it on the server, keeping the other cost
 * fields as they were received. afterView fills in the field from the intro bean at two decimal
 * places and adds a watcher that rewrites input with more than two decimals. The right action
 * sends a ModifyPlantCostReqBean and, on success, returns the new cost string under "cost" with
 * RESULT_OK.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantCostReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BigDecimalUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.widget.SubEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 投资编辑页面
 */
@EActivity(R.layout.cost_edit_activity)
public class CostEditActivity extends AbstractActivity {

	@Extra("extra")
	GetPlantIntroRetBean mStationIntroRet;
	@Extra("stationId")
	long stationId;

	@ViewById
	SubEditText etCostAll;

	/**
	 * setText inside the watcher fires the watcher again. The flag is true during that rewrite, so
	 * the nested call neither shows the toast nor rewrites the text a second time.
	 */
	private boolean blockWatchListener = false;

	@AfterViews
	void afterview() {
		if (mStationIntroRet != null) {
			etCostAll.setText(BigDecimalUtil.getNoScientificValueWithScale(mStationIntroRet.getCost(), 2));
		}
		etCostAll.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
			@Override
			public void onTextChanged(int start, String str) {
				// For example, "12.345" has three decimals, which is more than 2. The user gets
				// the toast and the text is rewritten at scale 2. "12.34" passes untouched.
				if (BigDecimalUtil.getNumberDecimalDigits(str) > 2) {
					if (!blockWatchListener) {
						ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.costeditactivity_1));
						blockWatchListener = true;
						etCostAll.setText(BigDecimalUtil.getNoScientificValueWithScale(str, 2));
						blockWatchListener = false;
					}
				}
			}
		});
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		// Without the intro bean there are no interest, percent, repay or years values to send
		// back, so the screen simply goes back.
		if (mStationIntroRet == null) {
			onBackKey();
		} else {
			final ModifyPlantCostReqBean reqBean = new ModifyPlantCostReqBean(stationId);
			reqBean.setCost(etCostAll.getText().toString().trim());// 修改投资金额
			// The remaining fields are copied from the received bean, so only the cost changes on
			// the server.
			reqBean.setInterest(mStationIntroRet.getInterest());
			reqBean.setPercent(mStationIntroRet.getPercent());
			reqBean.setRepay(mStationIntroRet.getRepay());
			reqBean.setYears(mStationIntroRet.getYears());
			HttpApi.modifyPlantCost(reqBean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {

				@Override
				protected void onSuccessResultCode(BaseResponseBean reponse) {
					Intent intent = new Intent();
					// Returns the same trimmed text that was sent, so the caller can show it
					// without reloading.
					intent.putExtra("cost", reqBean.getCost());
					setResult(RESULT_OK, intent);
					AppUtil.finish_(mPActivity);
				}
			});
		}
	}
}
