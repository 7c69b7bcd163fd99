/*
 * Edits a plant's price and net price, prefilled from the loaded intro bean at scales 2 and 3.
 * Each field's watcher shows a toast and rewrites the text when it has too many decimal digits:
 * more than 2 for the price and more than 3 for the net price. The right button posts both trimmed
 * values along with the subsidy fields copied from the intro bean. On success it returns the two
 * values to the caller and finishes.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantFinaceProfileReqBean;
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

@EActivity(R.layout.elc_price_edit_activity)
public class ElcPriceEditActivity extends AbstractActivity
{

	@ViewById
	SubEditText etPrice;

	@ViewById
	SubEditText etNetPrice;

	@Extra(value = "extra")
	GetPlantIntroRetBean mStationIntroRet;

	@Extra("stationId")
	long stationId;

	/**
	 * Shared by both watchers and set only while a watcher rewrites its own field, so if that
	 * setText re-fires the watcher, the nested call skips the check.
	 */
	private boolean blockWatchListener = false;

	@AfterViews
	void afterview()
	{
		// Without the extra both fields start empty, and saving just leaves the screen.
		if (mStationIntroRet != null)
		{
			etPrice.setText(BigDecimalUtil.getNoScientificValueWithScale(mStationIntroRet.getPrice(), 2));
			etNetPrice.setText(BigDecimalUtil.getNoScientificValueWithScale(mStationIntroRet.getPrice_net(), 3));
		}
		etPrice.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher()
		{

			@Override
			public void onTextChanged(int action, String text)
			{
				// For example, "1.234" has 3 decimal digits, which is more than 2, so the toast
				// shows and the field becomes "1.23" at scale 2.
				int count = BigDecimalUtil.getNumberDecimalDigits(text);
				if (count > 2 && !blockWatchListener)
				{
					ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.elcpriceeditactivity_1));
					blockWatchListener = true;
					etPrice.setText(BigDecimalUtil.getNoScientificValueWithScale(text, 2));
					blockWatchListener = false;

				}
			}
		});
		etNetPrice.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher()
		{

			@Override
			public void onTextChanged(int action, String text)
			{
				int count = BigDecimalUtil.getNumberDecimalDigits(text);
				// The net price allows one more digit than the price, matching the scale of 3 used
				// when prefilling.
				if (count > 3 && !blockWatchListener)
				{
					ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.elcpriceeditactivity_2));
					blockWatchListener = true;
					etNetPrice.setText(BigDecimalUtil.getNoScientificValueWithScale(text, 3));
					blockWatchListener = false;
				}
			}
		});
	}

	@Override
	public void onRightClick()
	{
		super.onRightClick();
		// With no loaded profile there are no subsidy values to send, so the screen closes without
		// a request.
		if (mStationIntroRet == null)
		{
			onBackKey();
		}
		else
		{
			final ModifyPlantFinaceProfileReqBean reqBean = new ModifyPlantFinaceProfileReqBean(stationId);
			reqBean.setPrice(etPrice.getText().toString().trim());
			reqBean.setPrice_net(etNetPrice.getText().toString().trim());

			// The subsidy values are passed through unchanged from the loaded profile so they
			// travel in the same request as the edited prices.
			reqBean.setSubsidy_build(mStationIntroRet.getSubsidy_build());// subsidy_build
			reqBean.setSubsidy(mStationIntroRet.getSubsidyCountry());// subsidy
			reqBean.setSubsidy_years(mStationIntroRet.getSubsidy_years());// subsidy_years
			reqBean.setSubsidy_local(mStationIntroRet.getSubsidy_local());// subsidy_local
			reqBean.setSubsidy_local_years(mStationIntroRet.getSubsidy_local_years());// subsidy_local_years
			reqBean.setSubsidy_city(mStationIntroRet.getSubsidy_city());// subsidy_city
			reqBean.setSubsidy_city_years(mStationIntroRet.getSubsidy_city_years());// subsidy_city_years
			reqBean.setSubsidy_county(mStationIntroRet.getSubsidy_county());
			reqBean.setSubsidy_county_years(mStationIntroRet.getSubsidy_county_years());

			HttpApi.modifyPlantFinaceProfile(reqBean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity)
			{

				@Override
				protected void onSuccessResultCode(BaseResponseBean reponse)
				{
					Intent intent = new Intent();
					// The returned values come from the request bean, which holds the trimmed text
					// the user typed, not from the server response.
					intent.putExtra("price", reqBean.getPrice());
					intent.putExtra("price_net", reqBean.getPrice_net());
					setResult(RESULT_OK, intent);
					AppUtil.finish_(mPActivity);
				}
			});
		}
	}
}
