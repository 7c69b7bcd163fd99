/*
 * Lets the user pick another collector of the same plant for a device. The list is fetched from
 * the plant's device list each time the screen resumes. The current collector (gsn) is
 * preselected. The right toolbar action sends a config-to-network request for the chosen collector
 * and, on success, opens the success screen with the new serial. The list is single-choice, and
 * row views mirror the check state on their toggle button. Because the list has a header at
 * position 0, list positions and data indexes always differ by one.
 */
package com.draradex.rrgf.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ConfigToNetworkReqBean;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.replace_collector_choose_activity)
public class ReplaceCollectorChooseActivity extends AbstractActivity {

    @Extra
    String deviceId;
    @Extra
    String gsn;
    @Extra
    String sn;
    @Extra
    long ownerId;
    @Extra
    long stationId;
    @ViewById(R.id.lv)
    PullToRefreshListView mLv;

    /**
     * Holds the collector entries from the last successful fetch and creates one LvItem row per
     * entry.
     */
    @Bean
    Adapter mAdapter;

    @AfterViews
    void afterView() {
        // Single-choice mode makes the ListView keep at most one checked position, read back in
        // onRightClick.
        mLv.getRefreshableView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLv.setAdapter(mAdapter);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                doGetDeviceList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Putting the list into refreshing state makes the pull-to-refresh listener run, so the
        // list is fetched again on every resume.
        mLv.setRefreshing();
    }

    private void doGetDeviceList() {
        // The second argument is passed as null. Results replace the adapter data wholesale.
        HttpApi.getPlantDeviceList(stationId, null, new AbsHttpResponseListener<GetDeviceListRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetDeviceListRetBean reponse) {
                mAdapter.setDatas(reponse.getLogger_list());

                if (gsn != null) {
                    for (int i = 0; i < reponse.getLogger_list().size(); i++) {
                        // In single-choice mode each setItemChecked replaces the previous check,
                        // so if several entries share the serial the last one stays checked.
                        if (reponse.getLogger_list().get(i).getGsn().equals(gsn)) {
                            // header view occupies position 0
                            mLv.getRefreshableView().setItemChecked(i + 1, true);
                        }
                    }
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Ends the refresh indicator once the request is over, so a failed fetch does not
                // leave it spinning.
                mLv.onRefreshComplete();
            }
        });

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // getCheckedItemPosition returns -1 when nothing is checked and 0 would be the header, so
        // only 1 and above map to data. For example, position 2 maps to entry 1.
        int pos = mLv.getRefreshableView().getCheckedItemPosition();
        if (pos < 1) {
            return;
        }
        final String targGsn = mAdapter.getItem(pos - 1).getGsn();

        // Nothing is sent when there is no current collector to compare with, or when the chosen
        // collector is the current one.
        if (gsn == null || mAdapter.getItem(pos - 1).getGsn().equals(gsn)) {
            return;
        }

        // The new collector serial goes in targGsn, alongside the device id, device sn and station
        // id.
        ConfigToNetworkReqBean reqBean = new ConfigToNetworkReqBean(deviceId, targGsn, sn, 1, stationId);
        HttpApi.configToNetwork(reqBean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(BaseResponseBean reponse) {
                Bundle bundle = new Bundle();
                bundle.putLong("stationId", stationId);
                bundle.putString("deviceId", deviceId);
                bundle.putString("gsn", targGsn);
                bundle.putLong("ownerId", ownerId);
                AppUtil.startActivity_(mPActivity, ReplaceCollectorSuccessActivity_.class, bundle);
            }
        });
    }

    @EBean
    static class Adapter extends AbsSingleTypeLvAdapter<GetDeviceListRetBean.LoggerListEntity, ReplaceCollectorChooseActivity> {

        @RootContext
        Context mContext;

        @Override
        protected AbsLvItemView<GetDeviceListRetBean.LoggerListEntity, ReplaceCollectorChooseActivity> onCreateItemView() {
            return ReplaceCollectorChooseActivity_.LvItem_.build(mContext);
        }
    }

    @EViewGroup(R.layout.replace_collector_device_item_layout)
    static class LvItem extends AbsLvItemView<GetDeviceListRetBean.LoggerListEntity, ReplaceCollectorChooseActivity> implements Checkable {

        @ViewById
        TextView tvSerial;
        @ViewById
        TextView tvContent;
        @ViewById
        ImageView ivDevice;
        @ViewById
        ToggleButton btnChoosed;

        public LvItem(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int pos, List<GetDeviceListRetBean.LoggerListEntity> data) {
            super.updateUi(pos, data);
            tvSerial.setText(entity.getGsn());

            // Logger types 1 to 5 each set a label and an icon, and types 2 and 4 share an icon.
            // Any other type leaves whatever a recycled row showed before.
            switch (entity.getLogger_type()) {
                case 1:
                    tvContent.setText(mAppContext.getString(R.string.replacecollectorchooseactivity_1));
                    ivDevice.setImageResource(R.drawable.ic_added_inner_gprs);
                    break;
                case 2:
                    tvContent.setText(mAppContext.getString(R.string.replacecollectorchooseactivity_2));
                    ivDevice.setImageResource(R.drawable.ic_added_out_gprs);
                    break;
                case 3:
                    tvContent.setText(mAppContext.getString(R.string.replacecollectorchooseactivity_3));
                    ivDevice.setImageResource(R.drawable.ic_added_inner_wifi);
                    break;
                case 4:
                    tvContent.setText(mAppContext.getString(R.string.replacecollectorchooseactivity_4));
                    ivDevice.setImageResource(R.drawable.ic_added_out_gprs);
                    break;
                case 5:
                    tvContent.setText(mAppContext.getString(R.string.replacecollectorchooseactivity_5));
                    ivDevice.setImageResource(R.drawable.ic_added_unknown);
                    break;
            }
        }

        @Override
        public boolean isChecked() {
            return btnChoosed.isChecked();
        }

        @Override
        public void setChecked(boolean checked) {
            btnChoosed.setChecked(checked);
        }

        @Override
        public void toggle() {
            btnChoosed.toggle();
        }
    }
}
