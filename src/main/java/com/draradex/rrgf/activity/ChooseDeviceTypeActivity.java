/*
 * Offers the logger types as a checkable list and opens the first configuration step of the chosen
 * type on confirm. The incoming type, if any, preselects its row, with both outside Wi-Fi variants
 * sharing row 3. choosePos follows the checked row, and onConfirm maps it to a screen. Back and
 * cancel both close the screen with the same exit animation.
 */
package com.draradex.rrgf.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.choose_device_type_activity)
public class ChooseDeviceTypeActivity extends AbstractActivity {

    @Extra("type")
    ConfigingActivity.Type mType;

    @ViewById(R.id.lv)
    ListView mLv;

    /**
     * The row order of the device_type array must match positions 0 to 3 used in afterView and
     * onConfirm.
     */
    private String[] types;
    /**
     * Defaults to 0, so confirming with no type passed and no tap opens the inner GPRS step.
     */
    private int choosePos;

    @AfterViews
    void afterView() {
        types = getResources().getStringArray(R.array.device_type);
        mLv.setAdapter(new ArrayAdapter<>(this, R.layout.checkable_lv_item_view, types));

        if (mType != null) {
            switch (mType) {
                case INNER_GPRS:
                    mLv.setItemChecked(0, true);
                    choosePos = 0;
                    break;
                case OUT_GPRS:
                    mLv.setItemChecked(1, true);
                    choosePos = 1;
                    break;
                case INNER_WIFI:
                    mLv.setItemChecked(2, true);
                    choosePos = 2;
                    break;
                case OUT_WIFI_WIRED:
                case OUT_WIFI_WIRELESS:
                    mLv.setItemChecked(3, true);
                    choosePos = 3;
                    break;
            }
        }
    }

    @ItemClick(R.id.lv)
    void onItemClicked(int pos) {
        // Only a tap that leaves the row checked changes the choice, so the last checked row is
        // kept.
        if (mLv.isItemChecked(pos)) {
            choosePos = pos;
        }
    }

    @Override
    public void onBackKey() {
        AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom);
    }

    @Click(R.id.tvConfirm)
    void onConfirm() {
        // Any position above 3 starts nothing and the screen stays open.
        switch (choosePos) {
            case 0:
                AppUtil.startActivity_(mPActivity, ConfigInnerGprsStep1Activity_.class);
                break;
            case 1:
                AppUtil.startActivity_(mPActivity, ConfigOutsideGprsStep1Activity_.class);
                break;
            case 2:
                AppUtil.startActivity_(mPActivity, ConfigInnerWifiStep1Activity_.class);
                break;
            case 3:
                AppUtil.startActivity_(mPActivity, ChooseOutsideWifiLinkTypeActivity_.class);
                break;
        }
    }

    @Click(R.id.tvCancel)
    void onCancel() {
        onBackKey();
    }
}
