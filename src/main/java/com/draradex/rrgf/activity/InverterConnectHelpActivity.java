/*
 * Help screen for connecting an inverter. Its toolbar right button chooses where to go next, based
 * on how the screen was reached and on values saved in shared preferences.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.inverter_connect_help_activity)
public class InverterConnectHelpActivity extends AbstractActivity {
    @Extra
    ConfigResultActivity.FromWhere fromWhere;
    @Override
    public void onRightClick() {
        super.onRightClick();
        // Opens the notice message list when the screen came from a message, or when the stored
        // config flow value is 3.
        if((fromWhere!=null&&fromWhere== ConfigResultActivity.FromWhere.MESSAGE)||SharedPrefUtil.getInt(mAppContext,SharedPreKey.CONFIG_FLOW)==3){
            Bundle bundle=new Bundle();
            bundle.putSerializable("type", Type.MsgType.MSG_NOTICE);
            AppUtil.startActivity_(mPActivity,MessageListActivity.class,bundle);
        }else {
            Bundle bundle=new Bundle();
            int from= SharedPrefUtil.getInt(mAppContext,SharedPreKey.CONFIG_FROM_RECENT_ADDED_OR_ALREADY_ADDED);
            // A value of 0 selects recently added devices and 1 selects already added ones. Any
            // other value leaves "type" unset, but the device list still opens.
            switch (from){
                case 0://最近添加的
                    bundle.putSerializable("type", AddedDeviceListActivity.Type.RECENTLY_ADDED);
                    break;
                case 1://之前添加的
                    bundle.putSerializable("type", AddedDeviceListActivity.Type.ALREADY_ADDED);
                    break;
            }
            AppUtil.startActivity_(mPActivity,AddedDeviceListActivity_.class,bundle);
        }
    }
}
