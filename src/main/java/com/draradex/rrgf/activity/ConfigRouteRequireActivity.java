package com.draradex.rrgf.activity;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 路由器设置提醒页面
 */
@EActivity(R.layout.config_route_require_activity)
public class ConfigRouteRequireActivity extends AbstractActivity {
}
