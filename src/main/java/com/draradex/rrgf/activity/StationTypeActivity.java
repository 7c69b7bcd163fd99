/*
 * Lets the user choose a station's type from a single checkable list. The row matching the type
 * passed in is pre-checked. Checking a row sends a modify-type request and, on success, returns
 * the new type number to the caller. Row positions 0 to 3 stand for the domestic, commercial,
 * industrial and ground types, both when pre-checking and when sending.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantTypeReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.StationUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.station_type_activity)
public class StationTypeActivity extends AbstractActivity {
    @ViewById(R.id.lv)
    ListView mLv;

    @Extra("stationId")
    long stationId;
    /**
     * The current type number; -1 means no type is known and no row is pre-checked.
     */
    @Extra("stationType")
    int mStationType;


    @AfterViews
    void afterView() {
        String[] item = getResources().getStringArray(R.array.station_type);
        mLv.setAdapter(new ArrayAdapter<>(this, R.layout.checkable_lv_item_view, item));
        if (mStationType != -1) {
            Type.StationType type = StationUtil.parseStationType(mStationType);
            // The row order must match the R.array.station_type order. A parsed type outside these
            // four cases leaves every row unchecked.
            switch (type) {
                case DOMESTIC:
                    mLv.setItemChecked(0, true);
                    break;
                case COMMERCIAL:
                    mLv.setItemChecked(1, true);
                    break;
                case INDUSTRIAL:
                    mLv.setItemChecked(2, true);
                    break;
                case GROUND:
                    mLv.setItemChecked(3, true);
                    break;
            }
        }
    }

    @ItemClick(R.id.lv)
    void onItemClicked(int pos) {
        // A click that leaves the row unchecked sends nothing, so only a selection triggers the
        // request.
        if (!mLv.isItemChecked(pos)) {
            return;
        }
        // Final so that the success callback can return the same number that was sent.
        final int type;
        switch (pos) {
            case 0:
                type = Type.StationType.DOMESTIC.toNum();
                break;
            case 1:
                type = Type.StationType.COMMERCIAL.toNum();
                break;
            case 2:
                type = Type.StationType.INDUSTRIAL.toNum();
                break;
            case 3:
                type = Type.StationType.GROUND.toNum();
                break;
            default:
                type = Type.StationType.DOMESTIC.toNum();
        }
        ModifyPlantTypeReqBean reqBean = new ModifyPlantTypeReqBean(stationId, type);
        // The result is set and the screen closed only on a success result code; otherwise the
        // screen stays open with the row checked.
        HttpApi.modifyPlantType(reqBean, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(BaseResponseBean reponse) {
                Intent intent = new Intent();
                intent.putExtra("stationType", type);
                setResult(Activity.RESULT_OK, intent);
                AppUtil.finish_(mPActivity);
            }
        });
    }


    @Override
    public void onBackKey() {
        // Leaving by back returns RESULT_CANCELED with no data, so the caller keeps its old type.
        setResult(Activity.RESULT_CANCELED,null);
        super.onBackKey();
    }
}
