/*
 * Lists two energy modes, marks the current one as checked, and sends the tapped mode to the
 * server for a plant. Row position p stands for mode p+1, both when preselecting and when
 * submitting. After the server confirms the change, a toast is shown and the new mode goes back to
 * the caller as the "energyType" result extra before the page closes.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Energy mode set page.
 */
public class PlantSetEnergyModeActivity extends AbstractActivity {
    ListView lvMode;
    private Adapter mAdapter;
    private long plantId;
    private List<String> entities;


    /**
     * Starts the page for a result with the plant id and its current mode; the result arrives
     * under REQUEST_PLANT_SET_ENERGY.
     */
    public static void startFrom(Activity activity, long plantId, int energyType) {
        Bundle extras = new Bundle();
        extras.putLong("plantId", plantId);
        extras.putInt("mode", energyType);
        AppUtil.startActivityForResult_(activity, PlantSetEnergyModeActivity.class, extras,
                RequestCodeConstant.REQUEST_PLANT_SET_ENERGY);
    }

    /**
     * The mode the plant has when the page opens; a missing extra gives -1.
     */
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_set_energy_mode_activity);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        plantId = extras.getLong("plantId", -1);
        mode = extras.getInt("mode", -1);

        init();
    }

    private void init() {
        mAdapter = new Adapter(this);
        lvMode.setAdapter(mAdapter);
        lvMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the second row (position 1) asks for mode 2.
                gotoSetEnergyMode(position + 1);
            }
        });
        entities = new ArrayList<>();
        entities.add(getString(R.string.plant_set_energy_activity_3));
        entities.add(getString(R.string.plant_set_energy_activity_4));
        mAdapter.setDatas(entities);
        // With mode 2, only row 1 is checked; with -1 or any value outside 1..2, no row starts
        // checked.
        for (int i = 0; i < entities.size(); i++) {
            if (null != entities.get(i)) {
                //notice mode and position cell , mode start from 1 ,position start from 0
                if (mode == i + 1) {
                    lvMode.setItemChecked(i, true);
                }
            }
        }


    }

    public void gotoSetEnergyMode(final int type) {


        // Nothing is sent when plantId is missing (-1) or not positive. Tapping the mode that is
        // already current is also a no-op, so the page stays open.
        if (plantId > 0) {
            if (type != mode) {
                new PlantServiceImpl(mPActivity).doChangeEnergyType(plantId, type)
                        .subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(BaseResponseBean baseRetBean) {
                                ToastUtil.showViewToastShort(mAppContext, getResources()
                                        .getString(R.string.plantmainactivity_9), -1);
                                // Only a successful server reply closes the page and reports the
                                // new mode.
                                setOkResult(type);
                            }
                        });
            }
        }
    }

    private void setOkResult(int energyType) {
        Intent intent = new Intent();
        intent.putExtra("energyType", energyType);
        setResult(RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * ListView pushes its checked state onto item views that implement Checkable, so these methods
     * pass that state through to the CheckedTextView.
     */
    static class LvItem extends AbsLvItemView<String, PlantSetEnergyModeActivity>
            implements Checkable {

        CheckedTextView tv1;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends String> datas) {
            super.updateUi(position, datas);
            // entity is the mode label at this row's position.
            tv1.setText(entity);
        }

        @Override
        public void setChecked(boolean checked) {
            tv1.setChecked(checked);
        }

        @Override
        public boolean isChecked() {
            return tv1.isChecked();
        }

        @Override
        public void toggle() {
            tv1.toggle();
        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<String, PlantSetEnergyModeActivity> {

        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.plant_set_energy_lv_item);
        }
    }
}
