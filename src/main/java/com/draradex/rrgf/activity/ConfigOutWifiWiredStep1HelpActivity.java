/*
 * Static help screen for the wired step that only shows its layout and has no behaviour of its
 * own.
 */
package com.draradex.rrgf.activity;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.config_out_wifi_wired_step1_help_activity)
public class ConfigOutWifiWiredStep1HelpActivity extends AbstractActivity {
}
