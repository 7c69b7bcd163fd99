/*
 * Shows the first configuration step for a device with built-in Wi-Fi: a tip, a help link to the
 * device-type screen and a right button that moves on to entering router parameters. Both onward
 * screens receive type INNER_WIFI.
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

@EActivity(R.layout.config_inner_wifi_step1_activity)
public class ConfigInnerWifiStep1Activity extends AbstractActivity {

    @ViewById
    TextView tvTip;

    @AfterViews
    void afterview() {
        // Html.fromHtml renders the markup held in the string resource rather than showing the
        // tags.
        tvTip.setText(Html.fromHtml(getString(R.string.config_inner_wifi_tip_1)));
    }

    @Click(R.id.ivTip2)
    void onTip2() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ConfigingActivity.Type.INNER_WIFI);
        AppUtil.startActivity_(this, ChooseDeviceTypeActivity_.class,
                R.anim.activity_open_in_from_bottom,
                0,
                bundle);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ConfigingActivity.Type.INNER_WIFI);
        AppUtil.startActivity_(this, ConfigInputRouterParamActivity_.class, bundle);
    }
}
