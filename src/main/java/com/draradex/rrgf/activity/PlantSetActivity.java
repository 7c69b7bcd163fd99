/*
 * Opens the energy-mode screen for one plant and relays the mode it returns. A tap on lyEnergyMode
 * starts PlantSetEnergyModeActivity with the plant id and the held mode. A RESULT_OK answer with
 * data replaces the held mode and becomes this screen's result.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.util.AppUtil;

/**
 * A plant's settings: for now its energy mode. A changed mode is handed back to the plant screen
 * (request code 30) under "energyType".
 */
public class PlantSetActivity extends AbstractActivity {

    /**
     * -1 when no plant id was passed.
     */
    private long plantId;
    private int energyType;

    public static void startFrom(Activity activity, long plantId, int energyType) {
        Bundle extras = new Bundle();
        extras.putLong("plantId", plantId);
        extras.putInt("energyType", energyType);
        AppUtil.startActivityForResult_(activity, PlantSetActivity.class, extras, RequestCodeConstant.REQUEST_SET_PLANT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_set_activity);
        plantId = getIntent().getLongExtra("plantId", -1);
        // Defaults to 1 when the extra is missing.
        energyType = getIntent().getIntExtra("energyType", 1);
        findViewById(R.id.lyEnergyMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlantSetEnergyModeActivity.startFrom(PlantSetActivity.this, plantId, energyType);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodeConstant.REQUEST_PLANT_SET_ENERGY && resultCode == RESULT_OK && data != null) {
            // The old value is kept if the returned data has no "energyType". The screen does not
            // finish here, so the mode can be changed again, and each change overwrites the
            // previous result.
            energyType = data.getIntExtra("energyType", energyType);
            setResult(RESULT_OK, new Intent().putExtra("energyType", energyType));
        }
    }
}
