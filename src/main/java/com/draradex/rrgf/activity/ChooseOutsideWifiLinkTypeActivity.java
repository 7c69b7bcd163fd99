/*
 * Asks whether an outside Wi-Fi logger connects wirelessly or wired, and opens the same first
 * configuration step with that choice under "type". A tip text rendered from HTML sits beside the
 * choice, and its icon opens the device type chooser.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.choose_outside_wifi_linktype_activity)
public class ChooseOutsideWifiLinkTypeActivity extends AbstractActivity {

    @ViewById
    TextView tvTip;

    @AfterViews
    void afterview() {
        tvTip.setText(Html.fromHtml(getString(R.string.config_tip_1)));
    }

    @Click(R.id.tvWireless)
    void onWireless() {

        Bundle bundle = new Bundle();
        // The link type travels as this serializable extra; the wired button below differs only in
        // the value.
        bundle.putSerializable("type", ConfigingActivity.Type.OUT_WIFI_WIRELESS);
        AppUtil.startActivity_(mPActivity,
                ConfigOutWifiStep1Activity_.class,
                bundle);
    }

    @Click(R.id.tvWired)
    void onWired() {

        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ConfigingActivity.Type.OUT_WIFI_WIRED);
        AppUtil.startActivity_(mPActivity,
                ConfigOutWifiStep1Activity_.class,
                bundle);
    }

    @Click(R.id.ivTip)
    void onTip() {

        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ConfigingActivity.Type.OUT_WIFI_WIRED);
        // The chooser opens from the bottom, matching the exit animation in its onBackKey.
        AppUtil.startActivity_(this,
                ChooseDeviceTypeActivity_.class,
                R.anim.activity_open_in_from_bottom, 0);
    }

}
