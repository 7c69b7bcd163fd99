package com.draradex.rrgf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.StationUtil;

/**
 * A plant's parameters (type, capacity, installation, dip, azimuth), edited from its intro and
 * saved to the server; when started for a result (request code 27) the plant screen reloads.
 */
public class PlantParamActivity extends AbstractActivity {

    private static final Type.StationType[] TYPES = {Type.StationType.DOMESTIC, Type.StationType.COMMERCIAL,
            Type.StationType.INDUSTRIAL, Type.StationType.GROUND};
    private static final Type.InstallationType[] INSTALLATIONS = {Type.InstallationType.ALL_IN_DISTRIBUTED,
            Type.InstallationType.REMAIN_IN, Type.InstallationType.NO_IN, Type.InstallationType.STORAGE,
            Type.InstallationType.ALL_IN_GROUND};

    private long plantId;
    private GetPlantIntroRetBean intro;
    private Spinner spType;
    private Spinner spInstallation;
    private EditText etCapacity;
    private EditText etDip;
    private EditText etAzimuth;

    public static void startByModifyPlantAction(Activity activity, long plantId, GetPlantIntroRetBean intro,
                                                Type.PlantAction action) {
        AppUtil.startActivity_(activity, PlantParamActivity.class, extras(plantId, intro));
    }

    public static void startByModifyPlantActionForresult(Activity activity, long plantId, GetPlantIntroRetBean intro,
                                                         Type.PlantAction action) {
        AppUtil.startActivityForResult_(activity, PlantParamActivity.class, extras(plantId, intro), 27);
    }

    private static Bundle extras(long plantId, GetPlantIntroRetBean intro) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putParcelable("intro", intro);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_param_activity);
        plantId = getIntent().getLongExtra("plantId", -1);
        intro = getIntent().getParcelableExtra("intro");
        spType = (Spinner) findViewById(R.id.spType);
        spInstallation = (Spinner) findViewById(R.id.spInstallation);
        etCapacity = (EditText) findViewById(R.id.etCapacity);
        etDip = (EditText) findViewById(R.id.etDip);
        etAzimuth = (EditText) findViewById(R.id.etAzimuth);

        String[] typeNames = new String[TYPES.length];
        int typePos = 0;
        for (int i = 0; i < TYPES.length; i++) {
            typeNames[i] = StationUtil.parseStationTypeStr(TYPES[i]);
            if (TYPES[i].toNum() == intro.getType()) {
                typePos = i;
            }
        }
        String[] installationNames = new String[INSTALLATIONS.length];
        int installationPos = 0;
        for (int i = 0; i < INSTALLATIONS.length; i++) {
            installationNames[i] = StationUtil.parseInstallationStr(INSTALLATIONS[i]);
            if (INSTALLATIONS[i].toNum() == intro.getInstallation()) {
                installationPos = i;
            }
        }
        spType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typeNames));
        spType.setSelection(typePos);
        spInstallation.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, installationNames));
        spInstallation.setSelection(installationPos);
        etCapacity.setText(new ModifyPlantReqBean(intro).getCapacity());
        etDip.setText(String.valueOf(intro.getDip()));
        etAzimuth.setText(String.valueOf(intro.getAzimuth()));

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        if (TextUtils.isEmpty(etCapacity.getText()) || TextUtils.isEmpty(etDip.getText())
                || TextUtils.isEmpty(etAzimuth.getText())) {
            etCapacity.setError(getString(R.string.plant_param_required));
            return;
        }
        ModifyPlantReqBean req = new ModifyPlantReqBean(intro);
        req.setPlant_id(plantId);
        req.setType(TYPES[spType.getSelectedItemPosition()].toNum());
        req.setInstallation(INSTALLATIONS[spInstallation.getSelectedItemPosition()].toNum());
        req.setCapacity(etCapacity.getText().toString());
        req.setDip(Integer.parseInt(etDip.getText().toString()));
        req.setAzimuth(Integer.parseInt(etAzimuth.getText().toString()));
        new PlantServiceImpl(this).modifyPlantInfo(req).subscribe(new CommonSubscriber<BaseResponseBean>(this) {
            @Override
            protected void onRightReturn(BaseResponseBean bean) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
