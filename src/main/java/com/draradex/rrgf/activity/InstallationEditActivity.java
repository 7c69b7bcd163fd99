/*
 * Shows the installation types from a string array as a checkable list and preselects the type
 * parsed from the loaded plant profile. Tapping a row that ends up checked maps its position to a
 * type and sends a settings update. That update also carries the time zone, azimuth, dip and
 * capacity copied from the profile. On success it returns the new type's number as "installation"
 * and finishes. List positions 0–4 must match the order of the string array.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantSettingProfileReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.StationUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.installation_edit_activity)
public class InstallationEditActivity extends AbstractActivity
{

	@ViewById(R.id.lv)
	ListView mLv;

	private String[] installations;

	@Extra(value = "extra")
	GetPlantIntroRetBean mStationIntroRet;

	@Extra("stationId")
	long stationId;

	@AfterViews
	void afterView()
	{
		// Row order comes from the array, and both switches below assume this order.
		installations = getResources().getStringArray(R.array.installation);
		mLv.setAdapter(new ArrayAdapter<String>(this, R.layout.checkable_lv_item_view, installations));

		// The "extra" bean is required here; it is read without a null check.
		Type.InstallationType installationType = StationUtil.parseInstallation(mStationIntroRet.getInstallation());

		// A parsed type not listed here leaves no row checked.
		switch (installationType)
		{
		case ALL_IN_DISTRIBUTED:
			mLv.setItemChecked(0, true);
			break;
		case REMAIN_IN:
			mLv.setItemChecked(1, true);
			break;
		case NO_IN:
			mLv.setItemChecked(2, true);
			break;
		case STORAGE:
			mLv.setItemChecked(3, true);
			break;
		case ALL_IN_GROUND:
			mLv.setItemChecked(4, true);
			break;
		}
	}

	@ItemClick(R.id.lv)
	void onItemClicked(int pos)
	{
		// Acts only if the tapped row is checked after the tap.
		if (mLv.isItemChecked(pos))
		{
			final Type.InstallationType installationType;
			switch (pos)
			{
			case 0:
				installationType = Type.InstallationType.ALL_IN_DISTRIBUTED;
				break;
			case 1:
				installationType = Type.InstallationType.REMAIN_IN;
				break;
			case 2:
				installationType = Type.InstallationType.NO_IN;
				break;
			case 3:
				installationType = Type.InstallationType.STORAGE;
				break;
			case 4:
				installationType = Type.InstallationType.ALL_IN_GROUND;
				break;
			default:
				// An out-of-range position falls back to the first type.
				installationType = Type.InstallationType.ALL_IN_DISTRIBUTED;
				break;
			}

			// The other settings are copied from the loaded profile so they go with the new
			// installation value.
			ModifyPlantSettingProfileReqBean reqBean = new ModifyPlantSettingProfileReqBean(stationId);
			reqBean.setTime_zone(mStationIntroRet.getTime_zone_id());
			reqBean.setAzimuth(mStationIntroRet.getAzimuth());
			reqBean.setDip(mStationIntroRet.getDip());
			reqBean.setInstallation(installationType.toNum());
			reqBean.setCapacity(mStationIntroRet.getCapacity());
			HttpApi.modifyPlantSettingProfile(reqBean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity)
			{

				@Override
				protected void onSuccessResultCode(BaseResponseBean reponse)
				{
					Intent intent = new Intent();
					// The caller receives the numeric form, the same form sent in the request.
					intent.putExtra("installation", installationType.toNum());
					setResult(RESULT_OK, intent);
					AppUtil.finish_(mPActivity);
				}
			});
		}
	}
}
