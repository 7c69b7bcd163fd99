/*
 * Final step of the outside-Wi-Fi configuration. On the next button it calls
 * ConfigHelp.doNotifyServerDeviceConfig, then opens either the message list or the added-device
 * list, chosen by values stored in shared preferences.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.ConfigHelp;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.config_out_wifi_connect_device_activity)
public class ConfigOutWifiConnectDeviceActivity extends AbstractActivity {

    @Click(2131558471)
    void onNext() {
        ConfigHelp.doNotifyServerDeviceConfig();
        Bundle bundle;

        int configflow = SharedPrefUtil.getInt(mAppContext, SharedPreKey.CONFIG_FLOW);
        // A stored flow value of 3 opens the message list with the notice type; any other value
        // opens the device list.
        if (configflow == 3) {
            bundle = new Bundle();
            bundle.putSerializable("type", Type.MsgType.MSG_NOTICE);
            AppUtil.startActivity_(mPActivity, MessageListActivity.class, bundle);
        } else {
            bundle = new Bundle();
            int fromlist = SharedPrefUtil.getInt(mAppContext, SharedPreKey.CONFIG_FROM_RECENT_ADDED_OR_ALREADY_ADDED);
            // A stored 0 selects recently added and 1 selects already added; any other value
            // leaves the type out of the bundle.
            switch (fromlist) {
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
}
