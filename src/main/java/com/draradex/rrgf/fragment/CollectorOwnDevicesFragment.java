/*
 * Lists the devices of the collector's plant in a pull-to-refresh list. onUpdate starts the
 * refresh spinner, which in this pull-to-refresh library also calls the refresh listener set in
 * onCreateView, and that listener calls doGetDevices. The HTTP answer replaces the adapter's rows,
 * and onFinish ends the refresh. onCreateView must run before onUpdate, because the list and the
 * adapter are set up there.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.CollectorDetailActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Second tab of the collector detail: the devices of the collector's plant, by name and serial
 * number; a pull-down reloads them.
 */
public class CollectorOwnDevicesFragment extends AbstractFragment<CollectorDetailActivity> {

    PullToRefreshListView mLv;

    private ArrayAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collector_own_devices_frag, container, false);
        ButterKnife.bind(this, view);
        // the layout is shared with the overview tab; its scroll view stays unused here
        view.findViewById(R.id.scrollview).setVisibility(View.GONE);
        mAdapter = new ArrayAdapter<String>(mPActivity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mLv.setAdapter(mAdapter);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                doGetDevices();
            }
        });
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        mLv.setRefreshing();
    }

    private void doGetDevices() {
        // Uses the parent activity's plantId, so the parent must have set it before the first
        // refresh.
        HttpApi.getPlantDeviceList(mPActivity.plantId, null, new AbsHttpResponseListener<GetDeviceListRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetDeviceListRetBean ret) {
                super.onSuccessResultCode(ret);
                List<String> rows = new ArrayList<String>();
                if (ret.getInvert_list() != null) {
                    for (GetDeviceListRetBean.InvertListEntity e : ret.getInvert_list()) {
                        // Each row is the name, or -- when the name is null, then two spaces and
                        // the serial number; a device named Roof shows as "Roof  " followed by its
                        // sn.
                        rows.add((e.getName() == null ? "--" : e.getName()) + "  " + e.getSn());
                    }
                }
                // The rows are built first and then swapped in with clear and addAll. A reply with
                // no invert_list therefore empties the list rather than keeping the old rows.
                mAdapter.clear();
                mAdapter.addAll(rows);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Ends the pull-down animation, whether it was started by onUpdate or by the
                // user's pull.
                mLv.onRefreshComplete();
            }
        });
    }
}
