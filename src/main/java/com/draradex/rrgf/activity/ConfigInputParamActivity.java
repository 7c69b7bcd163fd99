/*
 * Parameter-entry screen from configlib: ARouter fills its routed parameters in onCreate, and
 * onNext passes the entered ConfigParam to ConfigActivity.startFrom.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.configlib.activity.DefaultInputParamActivity;
import com.draradex.configlib.bean.ConfigParam;

public class ConfigInputParamActivity extends DefaultInputParamActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onNext(ConfigParam configParam) {
        ConfigActivity.startFrom(this, configParam);
    }
}
