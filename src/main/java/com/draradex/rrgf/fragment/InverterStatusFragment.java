/*
 * Shows an inverter's BMS (battery) readings as a grid. Each onUpdate fetches the device wrapper
 * and the parameter metadata map from the host activity. It turns every BMS entry into a grid
 * cell, takes the label from the map and falls back to the entry's own name, and formats the value
 * through DeviceUtil. It then installs a new InverterGridAdapter. The built entity stays in a
 * field between updates.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.InverterDetailNewActivity;
import com.draradex.rrgf.adapter.InverterGridAdapter;
import com.draradex.rrgf.bean.InverterParamBean;
import com.draradex.rrgf.bean.device.InverterRealTimeEntity;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailNewRetBean;
import com.draradex.rrgf.util.DeviceUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 蓄电池信息
 */
public class InverterStatusFragment extends AbstractFragment<InverterDetailNewActivity> {
    @BindView(R.id.gridView)
    NoScrollGridView gridView;

    private InverterGridAdapter mAdapter;
    private InverterRealTimeEntity realTimeEntity;
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    /**
     * Maps a parameter key to its display name and unit, as supplied by the host activity; may be
     * null, in which case every label comes from the BMS entry itself.
     */
    private Map<String, InverterParamBean> inverterParamsMaps;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_power_grid_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // When there is no host activity, the wrapper and map from the previous update are reused
        // rather than cleared.
        if (mPActivity != null) {
            deviceWapperBean = mPActivity.getDeviceWapperBean();
            inverterParamsMaps = mPActivity.getInverterParamsMaps();
        }
        if (deviceWapperBean != null && !isDetached()) {
            // BMS
            if (deviceWapperBean.getRealTimeDataBMS() != null && !deviceWapperBean.getRealTimeDataBMS().isEmpty()) {
                List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataBMSEntity> bmsList = deviceWapperBean.getRealTimeDataBMS();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> list = new ArrayList<>();
                for (int i = 0; i < bmsList.size(); i++) {
                    // Name and unit start empty so that a key missing from the map leaves them
                    // blank for the fallback below.
                    String name = "";
                    String unit = "";
                    String key = bmsList.get(i).getKey();
                    if (inverterParamsMaps != null && key != null) {
                        InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                        if (inverterParamBean != null) {
                            name = inverterParamBean.getName();
                            unit = inverterParamBean.getUnit();
                        }
                    }
                    // Example: key absent from the map, so name is still "" and the entry's own
                    // name is used while unit stays "".
                    if (name == null || name.equals("")) {
                        name = bmsList.get(i).getName();
                    }
                    // Entries whose resolved name fails StringUtil's check are dropped, so the
                    // grid can have fewer cells than the BMS list.
                    if (StringUtil.isStringValueValid(name)) {
                        list.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0,
                                name, DeviceUtil.getInverterParamsDescribeByKey(key, bmsList.get(i).getValue(), unit, bmsList.get(i).getUnit()), false, -1));
                    }
                }
                // Replaced only when BMS data is present, so an update with an empty BMS list
                // redraws the grid from the previous entity.
                realTimeEntity = new InverterRealTimeEntity(2,
                        mAppContext.getString(R.string.inverterrealtimefragment_2), list);
            }

            // The adapter is rebuilt on every update with cells, and an empty list leaves the
            // grid's current adapter in place.
            if (realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {
                mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
                gridView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
