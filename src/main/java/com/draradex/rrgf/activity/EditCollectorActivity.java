/*
 * Shows a collector's name and lets the user change it through SingleEditTextActivity, then passes
 * the edited name back to the caller. onCreate reads collectorName and gsn from the launching
 * intent, binds the views and shows the name. onDeviceName opens the editor with request code 4,
 * and onActivityResult acts only on that code.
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

public class EditCollectorActivity extends AbstractActivity {
    /**
     * Both come from intent extras and are null if the caller left them out; gsn is only forwarded
     * to the editor.
     */
    String collectorName, gsn;

    TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        collectorName = intent.getStringExtra("collectorName");
        gsn = intent.getStringExtra("gsn");
        setContentView(R.layout.edit_collector_activity);
        ButterKnife.bind(this);
        afterView();
    }

    /**
     * tvName is assigned by ButterKnife.bind, so this must run after the bind call.
     */
    void afterView() {
        tvName.setText(collectorName);
    }

    void onDeviceName() {
        Bundle bd = new Bundle();
        bd.putInt("type", SingleEditTextActivity.EDIT_COLLECTOR_NAME);
        bd.putString("title", mAppContext.getString(R.string.editcollectoractivity_1));
        bd.putString("initStr", collectorName);
        bd.putString("gsn", gsn);
        // Request code 4 must match the value checked in onActivityResult.
        AppUtil.startActivityForResult_(this.mPActivity, SingleEditTextActivity.class, bd, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                String str = data.getStringExtra("ret");
                // Marks the collector list as needing a reload, then returns the new name to the
                // caller as "ret" with RESULT_OK.
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
                tvName.setText(str);
                Intent intent = new Intent();
                intent.putExtra("ret", str);
                setResult(Activity.RESULT_OK, intent);
            }
        }
    }
}
