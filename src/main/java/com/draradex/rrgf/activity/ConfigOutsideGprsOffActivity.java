/*
 * Notice screen whose confirm button moves on to the first outside-GPRS configuration step,
 * ConfigOutsideGprsStep1Activity_, without passing any data.
 */
package com.draradex.rrgf.activity;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.config_outside_gprs_off_activity)
public class ConfigOutsideGprsOffActivity extends AbstractActivity {

    @Click(2131558471)
    void onIknow() {
        AppUtil.startActivity_(mPActivity, ConfigOutsideGprsStep1Activity_.class);
    }
}
