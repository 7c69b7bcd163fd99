/*
 * Lists a plant's data loggers by serial number in a pull-to-refresh list and starts configuration
 * of the one tapped. onCreate reads plantId, installs the adapter and a refresh listener whose
 * device-list request replaces the adapter's data. setRefreshing at the end of onCreate starts the
 * first load through that listener. The toolbar's right action opens the scanner in config mode
 * for the same plant.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.adapter.base.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.help.ConfigHelper;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.util.AppUtil;

import java.util.List;

public class DataLoggersToConfigActivity extends AbstractActivity {

    @BindView(R.id.lv)
    PullToRefreshListView lv;
    /**
     * Plant whose loggers are listed; -1 when the extra is missing.
     */
    long plantId;
    private Adapter adapter;

    public static void startFrom(Activity activity, long plantId) {
        Bundle b = new Bundle();
        b.putLong("plantId", plantId);
        AppUtil.startActivity_(activity, DataLoggersToConfigActivity.class, b);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        // Scans for a logger to configure instead of choosing one from the list, keeping the same
        // plant.
        ScanDataLoggerActivity.startFromConfig(this, plantId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dataloggers_to_config_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        plantId = getIntent().getLongExtra("plantId", -1);

        adapter = new Adapter(this);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                HttpApi.getPlantDeviceList(plantId, mPActivity, new AbsHttpResponseListener<GetDeviceListRetBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(GetDeviceListRetBean bean) {
                        super.onSuccessResultCode(bean);
                        // The whole list is replaced with the response's logger_list on each
                        // refresh.
                        adapter.setDatas(bean.getLogger_list());
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh indicator.
                        lv.onRefreshComplete();
                    }
                });
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list's header view takes position 0
                GetDeviceListRetBean.LoggerListEntity logger = adapter.getItem(position - 1);
                // For example, a tap on the first logger gives position 1, so item 0 is used. Its
                // gsn goes to ConfigHelper's check, with an empty string as the first argument.
                new ConfigHelper(mPActivity).checkLSWDatalogger("", logger.getGsn());
            }
        });
        // Puts the list into the refreshing state, which runs the listener above for the first
        // load.
        lv.setRefreshing();
    }


    /**
     * Single row type: each row is an LvItem inflated from dataloggers_for_config_item_layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetDeviceListRetBean.LoggerListEntity, DataLoggersToConfigActivity> {

        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.dataloggers_for_config_item_layout);
        }
    }

    static class LvItem extends AbsLvItemView<GetDeviceListRetBean.LoggerListEntity, DataLoggersToConfigActivity> {
        @BindView(R.id.tvSn)
        TextView tvSn;

        public LvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends GetDeviceListRetBean.LoggerListEntity> lists) {
            super.updateUi(position, lists);
            // entity is the row's item, held by the base class for this position.
            tvSn.setText("SN: " + entity.getGsn());
        }
    }
}
