/*
 * First outside-GPRS configuration step. It shows two HTML-formatted tips, opens a help screen or
 * the device type chooser from its links, and its next button starts ConfigingActivity_ with the
 * OUT_GPRS type.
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

@EActivity(R.layout.config_outside_gprs_step1_activity)
public class ConfigOutsideGprsStep1Activity extends AbstractActivity {

    @ViewById
    TextView tvTip1;
    @ViewById
    TextView tvTip2;

    @AfterViews
    void afterview() {
        tvTip1.setText(Html.fromHtml(getString(R.string.config_outside_gprs_tip_1)));
        tvTip2.setText(Html.fromHtml(getString(R.string.config_outside_gprs_tip_2)));
    }

    @Click(2131558571)
    void onTip() {
        AppUtil.startActivity_(this, ConfigOutsideGprsStep1HelpActivity_.class);
    }

    @Click(2131558572)
    void onTip2() {
        Bundle bundle = new Bundle();
        // The type is fixed to OUT_GPRS here rather than read from an extra, both for the chooser
        // and for the next screen.
        bundle.putSerializable("type", ConfigingActivity.Type.OUT_GPRS);
        AppUtil.startActivity_(this, ChooseDeviceTypeActivity_.class, R.anim.activity_open_in_from_bottom, 0, bundle);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ConfigingActivity.Type.OUT_GPRS);
        AppUtil.startActivity_(mPActivity, ConfigingActivity_.class, bundle);
    }
}
