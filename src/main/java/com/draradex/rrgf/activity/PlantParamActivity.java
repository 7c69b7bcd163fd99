/*
 * Shows a plant's parameters as one clickable text row each, built in code into lyParams, and
 * opens the matching editor for a tapped row. The plant intro comes either from the "extra"
 * parcelable or, when that is absent, from a PlantServiceImpl fetch by stationId. Each editor is
 * started for a result with the station id, the current intro and its type. When an editor returns
 * RESULT_OK, this screen marks its own result as RESULT_OK and fetches the intro again, which
 * rebuilds every row.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;

/**
 * 电站参数：列出已有电站的参数（类型、安装方式、容量、倾角、方位角、电价、造价、补贴、贷款），
 * 点击进入各自的编辑页；有修改时从服务器重新读取电站资料，并以 RESULT_OK 返回（请求码27）。
 */
public class PlantParamActivity extends AbstractActivity {

    /**
     * One request code serves every editor: they can't be told apart on return, and any successful
     * edit leads to the same reload.
     */
    private static final int EDIT_REQUEST_CODE = 1;

    /**
     * -1 when the extra is missing.
     */
    private long stationId;

    /**
     * Handed to each editor through its extras; replaced after each reload.
     */
    private GetPlantIntroRetBean intro;

    private LinearLayout lyParams;

    public static void startByModifyPlantAction(Activity ctx, long stationId, GetPlantIntroRetBean intro,
                                                Type.PlantAction plantAction) {
        // Same extras as the for-result variant, but the caller gets no result and is not told
        // about edits.
        AppUtil.startActivity_(ctx, PlantParamActivity.class, bundle(stationId, intro, plantAction));
    }

    public static void startByModifyPlantActionForresult(Activity ctx, long stationId, GetPlantIntroRetBean intro,
                                                         Type.PlantAction plantAction) {
        // Request code 27 is the only thing that sets this variant apart.
        AppUtil.startActivityForResult_(ctx, PlantParamActivity.class, bundle(stationId, intro, plantAction), 27);
    }

    /**
     * Builds the extras shared by both start methods: stationId, the intro under "extra", and the
     * plant action.
     */
    private static Bundle bundle(long stationId, GetPlantIntroRetBean intro, Type.PlantAction plantAction) {
        Bundle bundle = new Bundle();
        bundle.putLong("stationId", stationId);
        bundle.putParcelable("extra", intro);
        bundle.putSerializable("plantAction", plantAction);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_param_activity);
        lyParams = (LinearLayout) findViewById(R.id.lyParams);
        stationId = getIntent().getLongExtra("stationId", -1);
        intro = getIntent().getParcelableExtra("extra");
        // With no intro passed in, the rows appear only after the server answers.
        if (intro == null) {
            loadIntro();
        } else {
            showParams();
        }
    }

    private void loadIntro() {
        // Only onRightReturn changes the intro, so a failed call leaves the current rows as they
        // were.
        new PlantServiceImpl(this).getPlantIntro(stationId)
                .subscribe(new CommonSubscriber<GetPlantIntroRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetPlantIntroRetBean ret) {
                        intro = ret;
                        showParams();
                    }
                });
    }

    private void showParams() {
        // Cleared first, so a reload replaces the rows instead of adding a second set.
        lyParams.removeAllViews();
        // The numeric fields are turned into text with String.valueOf. The last four values are
        // already strings, and a null one shows as empty through addRow.
        addRow(R.string.plantparam_type, String.valueOf(intro.getType()), StationTypeActivity_.class);
        addRow(R.string.plantparam_installation, String.valueOf(intro.getInstallation()), InstallationEditActivity_.class);
        addRow(R.string.plantparam_capacity, String.valueOf(intro.getCapacity()), CapacityEditActivity_.class);
        addRow(R.string.plantparam_dip, String.valueOf(intro.getDip()), DipEditActivity_.class);
        addRow(R.string.plantparam_azimuth, String.valueOf(intro.getAzimuth()), AzimuthEditActivity_.class);
        addRow(R.string.plantparam_price, intro.getPrice(), ElcPriceEditActivity_.class);
        addRow(R.string.plantparam_cost, intro.getCost(), CostEditActivity_.class);
        addRow(R.string.plantparam_subsidy, intro.getSubsidyCountry(), SubsidyEditActivity_.class);
        addRow(R.string.plantparam_loan, intro.getInterest(), LoanEditActivity_.class);
    }

    private void addRow(int labelRes, String value, final Class<?> editor) {
        TextView row = new TextView(this);
        // For example, a label "Capacity" with the value "5.0" gives "Capacity: 5.0", and a null
        // value gives "Capacity: ".
        row.setText(getString(labelRes) + ": " + (value == null ? "" : value));
        // Padding is given in pixels, not dp.
        row.setPadding(24, 24, 24, 24);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at click time, so the editor receives the intro field as it is at that
                // moment.
                Bundle bundle = new Bundle();
                bundle.putLong("stationId", stationId);
                bundle.putParcelable("extra", intro);
                bundle.putInt("stationType", intro.getType());
                AppUtil.startActivityForResult_(mPActivity, editor, bundle, EDIT_REQUEST_CODE);
            }
        });
        lyParams.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_REQUEST_CODE && resultCode == RESULT_OK) {
            // The result is set before the reload, so the caller learns of the edit even if the
            // reload fails.
            setResult(RESULT_OK);
            loadIntro();
        }
    }
}
