/*
 * Shows an inverter's UPS readings as a grid, using the same flow as the BMS fragment. Each
 * onUpdate reads the device wrapper and the parameter map from the host activity and maps every
 * UPS entry to a labelled, formatted cell. A new InverterGridAdapter goes on the grid when the
 * result has cells. The last built entity is kept across updates.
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
 * UPS信息
 */
public class InverterUPSFragment extends AbstractFragment<InverterDetailNewActivity> {
    @BindView(R.id.gridView)
    NoScrollGridView gridView;

    private InverterGridAdapter mAdapter;
    private InverterRealTimeEntity realTimeEntity;
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    /**
     * Parameter key to display name and unit, taken from the host activity on each update; when it
     * is null, labels fall back to the UPS entry's own name.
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
        // mPActivity is dereferenced with no check, so onUpdate must only run while a host
        // activity is set.
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();
        if (deviceWapperBean != null && !isDetached()) {
            // UPS
            if (deviceWapperBean.getRealTimeDataUPS() != null && !deviceWapperBean.getRealTimeDataUPS().isEmpty()) {
                List<GetInverterDetailNewRetBean.DeviceWapperBean.RealTimeDataUPSEntity> upsList = deviceWapperBean.getRealTimeDataUPS();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> list = new ArrayList<>();
                for (int i = 0; i < upsList.size(); i++) {
                    // Blank defaults let an unmapped key fall through to the entry's own name,
                    // with no map unit.
                    String name = "";
                    String unit = "";
                    String key = upsList.get(i).getKey();
                    if (inverterParamsMaps != null && key != null) {
                        InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                        if (inverterParamBean != null) {
                            name = inverterParamBean.getName();
                            unit = inverterParamBean.getUnit();
                        }
                    }
                    // A map hit with a null or empty name is treated like a miss, so the UPS
                    // entry's name is used instead.
                    if (name == null || name.equals("")) {
                        name = upsList.get(i).getName();
                    }
                    // Cells whose final name fails StringUtil's validity check are skipped
                    // entirely.
                    if (StringUtil.isStringValueValid(name)) {
                        // Both the map unit and the entry's own unit go to DeviceUtil, which
                        // decides how the value text is built for this key.
                        list.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0,
                                name, DeviceUtil.getInverterParamsDescribeByKey(key, upsList.get(i).getValue(), unit, upsList.get(i).getUnit()), false, -1));
                    }
                }
                // Assigned only when UPS data exists, so an empty UPS list on a later update
                // leaves the previous entity on screen.
                realTimeEntity = new InverterRealTimeEntity(2,
                        mAppContext.getString(R.string.inverterrealtimefragment_2), list);
            }

            // A fresh adapter is set on every update that has cells, and nothing changes when the
            // list is empty.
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
