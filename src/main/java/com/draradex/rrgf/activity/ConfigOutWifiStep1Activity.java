/*
 * First step of configuring a device outside Wi-Fi, shown in a wired or a wireless variant
 * selected by the type extra. The variant sets the instruction texts and the picture, and the
 * wired one also gets a frame animation that runs only while the screen is resumed. The next
 * button leads the wired variant to ConfigOutWifiConnectDeviceActivity_ and the wireless one to
 * ConfigInputRouterParamActivity_ with the type. A tip link opens the device type chooser with the
 * same type.
 */
package com.draradex.rrgf.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.config_out_wifi_step1_activity)
public class ConfigOutWifiStep1Activity extends AbstractActivity {

    @ViewById
    ImageView iv;
    @ViewById
    TextView tvTip2;
    @ViewById
    TextView tv1;
    @ViewById
    TextView tv2;
    @ViewById
    TextView tv3;

    @Extra("type")
    ConfigingActivity.Type type;

    /**
     * Only set in the wired variant and null otherwise, so onResume and onPause skip it.
     */
    private AnimationDrawable aniDrawable;

    @AfterViews
    void afterView() {
        tvTip2.setText(Html.fromHtml(getString(R.string.config_outside_wifi_step1)));

        // The type extra must not be null, since switching on a null enum throws
        // NullPointerException; types other than the two listed leave the layout's texts and image
        // unchanged.
        switch (type) {
            case OUT_WIFI_WIRED:
                tv1.setText(mAppContext.getString(R.string.configoutwifistep1activity_1));
                tv2.setText(mAppContext.getString(R.string.configoutwifistep1activity_2));
                aniDrawable = (AnimationDrawable) getResources().getDrawable(R.anim.frame_anim_config_outside_wifi_link_blink);
                iv.setImageDrawable(aniDrawable);
                break;
            case OUT_WIFI_WIRELESS:
                tv1.setText(mAppContext.getString(R.string.configoutwifistep1activity_3));
                tv2.setText(mAppContext.getString(R.string.configoutwifistep1activity_4));
                tv3.setText(mAppContext.getString(R.string.configoutwifistep1activity_5));
                iv.setImageResource(R.drawable.ic_config_out_wifi_wired_link_off);
                break;
        }
    }

    @Click(R.id.tvHelp)
    void onHelp() {
        AppUtil.startActivity_(mPActivity, ConfigOutWifiWiredStep1HelpActivity_.class);
    }

    @Click(2131558572)
    void onTip2() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        // The chooser slides in from the bottom and receives the same type this screen was given.
        AppUtil.startActivity_(this, ChooseDeviceTypeActivity_.class, R.anim.activity_open_in_from_bottom, 0, bundle);
    }

    @Override
    public void onRightClick() {
        Bundle bundle = new Bundle();
        switch (type) {
            case OUT_WIFI_WIRED:
                // The wired path passes no type to the next screen.
                AppUtil.startActivity_(this, ConfigOutWifiConnectDeviceActivity_.class);
                break;
            case OUT_WIFI_WIRELESS:
                bundle.putSerializable("type", ConfigingActivity.Type.OUT_WIFI_WIRELESS);
                AppUtil.startActivity_(this, ConfigInputRouterParamActivity_.class, bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (aniDrawable != null) {
            aniDrawable.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aniDrawable != null) {
            aniDrawable.stop();
        }
    }
}
