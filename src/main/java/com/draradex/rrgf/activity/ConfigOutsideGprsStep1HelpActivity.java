/*
 * Help screen for the GPRS step whose confirm button simply leaves it through the base class's
 * onBackKey.
 */
package com.draradex.rrgf.activity;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.config_outside_gprs_step1_help_activity)
public class ConfigOutsideGprsStep1HelpActivity extends AbstractActivity {

    @Click(2131558471)
    void onKnown() {
        onBackKey();
    }
}
