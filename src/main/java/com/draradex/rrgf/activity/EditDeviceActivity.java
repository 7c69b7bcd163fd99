/*
 * Shows an inverter's name, brand and model and lets each one be edited separately through
 * SingleEditTextActivity. onCreate reads the three values, invert_id and plant_id from the
 * launching intent, binds the views and fills the text views. Each edit method opens the editor
 * with request code 0 for the name, 1 for the brand or 2 for the model. onActivityResult writes
 * the returned text into the matching view and field, so later edits send the updated values, and
 * reports RESULT_OK to the caller with no data.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.AppUtil;

public class EditDeviceActivity extends AbstractActivity {
    String deviceName, deviceBrand, deviceModel, invert_id;
    /**
     * Holds -1 when the intent has no plant_id extra.
     */
    long plantId;

    TextView mTvName;

    TextView mTvBrand;

    TextView mTvModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        deviceName = intent.getStringExtra("deviceName");
        deviceBrand = intent.getStringExtra("deviceBrand");
        deviceModel = intent.getStringExtra("deviceModel");
        invert_id = intent.getStringExtra("invert_id");
        plantId = intent.getLongExtra("plant_id",-1);

        setContentView(R.layout.edit_device_activity);
        ButterKnife.bind(this);
        afterView();
    }

    /**
     * The three text views are assigned by ButterKnife.bind, so this runs only after bind in
     * onCreate.
     */
    void afterView() {
        mTvName.setText(deviceName);
        mTvBrand.setText(deviceBrand);
        mTvModel.setText(deviceModel);
    }

    /**
     * All three edit methods build the same bundle: the field being edited goes in initStr, the
     * other two go under their inverter_ keys, and each method uses its own type and request code.
     */
    void onDeviceName() {
        Bundle bd = new Bundle();
        bd.putInt("type", SingleEditTextActivity.EDIT_DEVICE_NAME);
        bd.putString("title", mAppContext.getString(R.string.editdeviceactivity_1));
        bd.putString("initStr", deviceName);
        bd.putString("invert_id", invert_id);
        bd.putString("inverter_model", deviceModel);
        bd.putString("inverter_brand", deviceBrand);
        bd.putLong("plantId", plantId);
        AppUtil.startActivityForResult_(mPActivity, SingleEditTextActivity.class, bd, 0);
    }

    void onDeviceBrand() {
        Bundle bd = new Bundle();
        bd.putInt("type", SingleEditTextActivity.EDIT_DEVICE_BRAND);
        bd.putString("title", mAppContext.getString(R.string.editdeviceactivity_2));
        bd.putString("initStr", deviceBrand);
        bd.putString("invert_id", invert_id);
        bd.putString("inverter_model", deviceModel);
        bd.putString("inverter_name", deviceName);
        bd.putLong("plantId", plantId);
        AppUtil.startActivityForResult_(mPActivity, SingleEditTextActivity.class, bd, 1);
    }

    void onDeviceModel() {
        Bundle bd = new Bundle();
        bd.putInt("type", SingleEditTextActivity.EDIT_DEVICE_MODEL);
        bd.putString("title", mAppContext.getString(R.string.editdeviceactivity_3));
        bd.putString("initStr", deviceModel);
        bd.putString("invert_id", invert_id);
        bd.putString("inverter_name", deviceName);
        bd.putString("inverter_brand", deviceBrand);
        bd.putLong("plantId", plantId);
        AppUtil.startActivityForResult_(mPActivity, SingleEditTextActivity.class, bd, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // All three request codes read the reply from the same "ret" extra.
            String str = data.getStringExtra("ret");
            if (requestCode == 0) {
                // Only a name change marks the inverter list dirty; brand and model edits do not
                // set the flag.
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, true);
                mTvName.setText(str);
                deviceName = str;
                // Unlike EditCollectorActivity, which sends the new text back, this result carries
                // no intent.
                setResult(Activity.RESULT_OK);
            } else if (requestCode == 1) {
                mTvBrand.setText(str);
                deviceBrand = str;
                setResult(Activity.RESULT_OK);
            } else if (requestCode == 2) {
                mTvModel.setText(str);
                deviceModel = str;
                setResult(Activity.RESULT_OK);
            }
        }
    }
}
