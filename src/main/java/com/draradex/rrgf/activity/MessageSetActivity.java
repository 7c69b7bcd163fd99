/*
 * Message settings menu that opens one of two sub-screens: the lyWarning row leads to
 * MessageSetRunStationsActivity and the lyNotify row to MessageSetNotifyActivity. ButterKnife.bind
 * wires these click handlers, so it must follow setContentView.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;

public class MessageSetActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.message_set_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.lyWarning)
    void onStationsYunwei() {
        AppUtil.startActivity_(this, MessageSetRunStationsActivity.class, null);
    }

    @OnClick(R.id.lyNotify)
    void onStationsNotify() {
        AppUtil.startActivity_(this, MessageSetNotifyActivity.class, null);
    }
}
