/*
 * Shows the first configuration step for a device with built-in GPRS: an HTML-formatted tip, a
 * help link and a confirm button. Confirming notifies the server through ConfigHelp, then routes
 * by the saved config flow.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.ConfigHelp;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.config_inner_gprs_step1_activity)
public class ConfigInnerGprsStep1Activity extends AbstractActivity {
    @ViewById
    TextView tvTip;

    @AfterViews
    void afterview() {
        tvTip.setText(Html.fromHtml(getString(R.string.config_inner_gprs_tip_1)));
    }

    @Click(R.id.btnKnown)
    void onKnown() {
        // The server is notified before navigation, whichever screen opens next.
        ConfigHelp.doNotifyServerDeviceConfig();
        Bundle bundle = new Bundle();
        // A flow value of 3 opens the notice message list; any other value opens the added-device
        // list.
        if (SharedPrefUtil.getInt(mAppContext, SharedPreKey.CONFIG_FLOW) ==
                3) {
            bundle.putSerializable("type", Type.MsgType.MSG_NOTICE);
            AppUtil.startActivity_(mPActivity, MessageListActivity.class, bundle);
        } else {
            int from = SharedPrefUtil.getInt(mAppContext,
                    SharedPreKey.CONFIG_FROM_RECENT_ADDED_OR_ALREADY_ADDED);
            // A value of 0 selects recently added and 1 selects already added; any other value
            // leaves type out of the bundle.
            switch (from) {
                case 0:
                    bundle.putSerializable("type", AddedDeviceListActivity.Type.RECENTLY_ADDED);
                    break;
                case 1:
                    bundle.putSerializable("type", AddedDeviceListActivity.Type.ALREADY_ADDED);
                    break;
            }

            AppUtil.startActivity_(mPActivity, AddedDeviceListActivity_.class, bundle);
        }
    }

    @Click(R.id.ivTip2)
    void onTip() {
        Bundle bundle = new Bundle();
        // The device-type screen is told this is the inner GPRS flow and slides in from the
        // bottom.
        bundle.putSerializable("type", ConfigingActivity.Type.INNER_GPRS);
        AppUtil.startActivity_(this, ChooseDeviceTypeActivity_.class,
                R.anim.activity_open_in_from_bottom,
                0,
                bundle);
    }
}
