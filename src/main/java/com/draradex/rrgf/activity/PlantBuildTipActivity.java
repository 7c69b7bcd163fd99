package com.draradex.rrgf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.AppUtil;

/**
 * Explains how a plant is built from its data logger before scanning it; "do not show again" stores
 * IS_SHOW_PLANT_BUILD_TIP as false so adding goes straight to scanning.
 */
public class PlantBuildTipActivity extends AbstractActivity {

    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, PlantBuildTipActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_build_tip_activity);
        final CheckBox cbNoMore = (CheckBox) findViewById(R.id.cbNoMore);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbNoMore.isChecked()) {
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SHOW_PLANT_BUILD_TIP, false);
                }
                ScanDataLoggerActivity.startFrom(PlantBuildTipActivity.this);
                finish();
            }
        });
    }
}
