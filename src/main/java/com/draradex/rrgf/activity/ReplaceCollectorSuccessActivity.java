/*
 * Confirms a finished collector replacement by showing the new collector serial. The confirm
 * button then opens the inverter detail screen for the same device, plant and owner.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.replace_collector_success_activity)
public class ReplaceCollectorSuccessActivity extends AbstractActivity {

    @Extra
    String deviceId;
    @Extra
    String gsn;
    @Extra
    long stationId;
    @Extra
    long ownerId;

    @ViewById(R.id.tvResult)
    TextView tvResult;

    @AfterViews
    void afterView() {
        // The gsn is inserted into the localized message through its format placeholder.
        tvResult.setText(String.format(mAppContext.getString(R.string.replacecollectorsuccessactivity_1), gsn));
    }

    @Click(R.id.btnIKnow)
    void onIKnow() {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        // The station id is passed on under the key "plantId", the name the detail screen reads.
        bundle.putLong("plantId", stationId);
        bundle.putLong("ownerId", ownerId);
        AppUtil.startActivity_(mPActivity, InverterDetailNewActivity.class, bundle);
    }
}
