/*
 * Screen for replacing a device's data collector, with a title that depends on the replacement
 * type passed in. The right toolbar action forwards the device, station and owner ids to the next
 * step. For REPLACE_BY_NEW that step is the device add flow in replace mode; for REPLACE_BY_OTHERS
 * it is the chooser for another existing collector.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 替换数采
 */
@EActivity(R.layout.replace_collector_activity)
public class ReplaceCollectorActivity extends AbstractActivity {

    public enum Type {
        REPLACE_BY_NEW,
        REPLACE_BY_OTHERS
    }

    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvTip;

    @Extra
    String deviceId;
    @Extra
    String sn;
    @Extra("type")
    Type mtype;
    @Extra
    long stationid;
    @Extra
    long ownerId;
    @Extra
    String gsn;

    @AfterViews
    void afterView() {

        // Switching on a null enum throws a NullPointerException, so the "type" extra must always
        // be supplied.
        switch (mtype) {
            case REPLACE_BY_NEW:
                tvTitle.setText(mAppContext.getString(R.string.replacecollectoractivity_1));

                break;
            case REPLACE_BY_OTHERS:
                tvTitle.setText(mAppContext.getString(R.string.replacecollectoractivity_2));

                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        // The key is "stationId" even though the field is stationid, because the next screens read
        // it under that name.
        bundle.putLong("stationId", stationid);
        bundle.putString("deviceId", deviceId);
        bundle.putString("sn", sn);
        bundle.putLong("ownerId", ownerId);

        switch (mtype) {
            case REPLACE_BY_NEW:
                bundle.putSerializable("type", DeviceAddActivity.Type.REPLACE);
                AppUtil.startActivity_(mPActivity, DeviceAddActivity_.class, bundle);
                break;
            case REPLACE_BY_OTHERS:
                // Only the chooser needs the current collector serial, to preselect it and to
                // reject choosing the same one.
                bundle.putString("gsn", gsn);
                AppUtil.startActivity_(mPActivity, ReplaceCollectorChooseActivity_.class, bundle);
                break;
        }
    }
}
