/*
 * Lists the data loggers of one station in a pull-to-refresh list and sends a tapped logger into a
 * configuration flow. Each resume puts the list into its refreshing state, and its listener calls
 * doGetDeviceList. The server reply is either shown whole (ALREADY_ADDED) or cut down to loggers
 * whose serial is in the local recently-added table (RECENTLY_ADDED). It is then handed to the
 * generated Adapter, whose LvItem rows build their status text from both the logger and mType. A
 * tap that leads to configuration also stores the list type, the serial and the station id in
 * shared preferences.
 */
package com.draradex.rrgf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.RecentLyAddedDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.help.CollectorHelper;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.widget.SubToolbar;

import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.added_devicelist_activity)
public class AddedDeviceListActivity extends AbstractActivity {

    /**
     * Station whose loggers are requested; it is also passed to the station screen and saved for
     * the configuration flow.
     */
    @Extra("stationId")
    long mStationid;
    @ViewById(R.id.toolbar)
    SubToolbar mToolbar;
    @Bean
    Adapter mAdapter;
    @ViewById(R.id.lv)
    PullToRefreshListView mLv;
    /**
     * Selects both the filtering in doGetDeviceList and the status wording in LvItem; the caller
     * must supply it, since a switch on a null enum throws.
     */
    @Extra("type")
    Type mType;

    /**
     * Its ordinal is written to shared preferences on a tap (RECENTLY_ADDED 0, ALREADY_ADDED 1),
     * so reordering the constants changes what saved values mean.
     */
    public enum Type {

        RECENTLY_ADDED, ALREADY_ADDED

    }

    @AfterViews
    void afterView() {
        mLv.setAdapter(mAdapter);
        // @ItemClick cannot bind the pull-to-refresh wrapper (no AdapterView): the list's taps
        // are registered here
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);
            }
        });
        // A pull gesture and the programmatic refresh in onResume both reload through this
        // listener.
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
        // Reloads on every return to the screen, so a logger configured elsewhere shows its new
        // status when the user comes back.
        mLv.setRefreshing();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        bundle.putLong("stationId", mStationid);
        // ownId is the user id held by UserDao.
        bundle.putLong("ownId", UserDao.getInStance().getUid());

        Intent intent = new Intent(mPActivity, StationMainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_close_in_anim,
                R.anim.activity_close_out_anim);
        // Finishing right after the start removes this list from the back stack, so leaving the
        // station screen does not land here.
        finish();
    }

    void onItemClicked(int pos) {
        // The wrapped list counts its pull-to-refresh header as row 0, so pos - 1 is the adapter
        // index. The bare Type here is the activity's own enum, while the status constant comes
        // from the constant package's Type; only a successfully configured logger in the
        // recently-added list goes to the inverter help screen.
        if (mAdapter.getItem(pos - 1).getConfig_status() == com.draradex.rrgf.constant.Type.CollectorStatus.CONFIG_SUCCESS && mType == Type.RECENTLY_ADDED) {
            //config  success
            AppUtil.startActivity_(mPActivity, InverterConnectHelpActivity_.class);
        } else {
            // Logger types 1 to 4 open the matching first step directly; any other value, e.g. 0,
            // lets the user pick the type in ChooseDeviceTypeActivity, which opens from the
            // bottom.
            switch (mAdapter.getItem(pos - 1).getLogger_type()) {
                case 1:
                    AppUtil.startActivity_(mPActivity, ConfigInnerGprsStep1Activity_.class);
                    break;
                case 2:
                    AppUtil.startActivity_(mPActivity, ConfigOutsideGprsStep1Activity_.class);
                    break;
                case 3:
                    AppUtil.startActivity_(mPActivity, ConfigInnerWifiStep1Activity_.class);
                    break;
                case 4:
                    AppUtil.startActivity_(mPActivity, ChooseOutsideWifiLinkTypeActivity_.class);
                    break;
                default:
                    AppUtil.startActivity_(mPActivity, ChooseDeviceTypeActivity_.class,
                            R.anim.activity_open_in_from_bottom, 0);
                    break;
            }
            // These three values are stored only on the configuration path, not for the inverter
            // help screen; e.g. a tap in ALREADY_ADDED stores 1, the row's serial and mStationid.
            SharedPrefUtil.putInt(mAppContext,
                    SharedPreKey.CONFIG_FROM_RECENT_ADDED_OR_ALREADY_ADDED, mType.ordinal());
            SharedPrefUtil.putString(mAppContext,
                    SharedPreKey.TO_CONFIG_PARAM_GSN, mAdapter.getItem(pos - 1).getGsn());
            SharedPrefUtil.putLong(mAppContext,
                    SharedPreKey.TO_CONFIG_PARAM_PLANTID, mStationid);
        }
    }

    private void doGetDeviceList() {
        HttpApi.getPlantDeviceList(mStationid, null, new AbsHttpResponseListener<GetDeviceListRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetDeviceListRetBean reponse) {
                super.onSuccessResultCode(reponse);
                // A null reply leaves the adapter's current rows untouched.
                if (reponse != null) {
                    switch (mType) {
                        case RECENTLY_ADDED:
                            // 查询数据库来判断是否是最近添加的设备
                            RecentLyAddedDao dao = RecentLyAddedDao.getInStance();
                            // Removing through the iterator is what allows dropping entries while
                            // walking the server list; e.g. 5 loggers returned with 2 serials
                            // found locally leaves 2.
                            Iterator<GetDeviceListRetBean.LoggerListEntity> iterator = reponse.getLogger_list().iterator();
                            while (iterator.hasNext()) {
                                if (dao.queryCountByIndex("gsn", iterator.next().getGsn()) == 0) {
                                    iterator.remove();
                                }
                            }
                            // The title count is taken after filtering, so it matches the rows
                            // shown.
                            mToolbar.setMidText(String.format(mAppContext.getString(R.string.addeddevicelistactivity_4), reponse.getLogger_list().size()));
                            break;
                        case ALREADY_ADDED:
                            mToolbar.setMidText(String.format(mAppContext.getString(R.string.addeddevicelistactivity_1), reponse.getLogger_list().size()));
                            break;
                    }
                    mAdapter.setDatas(reponse.getLogger_list());
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Clears the refresh indicator once the request finishes; without it the list
                // stays in its refreshing state.
                mLv.onRefreshComplete();
            }
        });
    }

    /**
     * Single-type list adapter generated by the annotation processor; its rows are LvItem views
     * built against the hosting activity.
     */
    @EBean
    static class Adapter extends AbsSingleTypeLvAdapter<GetDeviceListRetBean.LoggerListEntity, AddedDeviceListActivity> {

        @RootContext
        AddedDeviceListActivity mContext;

        @Override
        protected AbsLvItemView<GetDeviceListRetBean.LoggerListEntity, AddedDeviceListActivity> onCreateItemView() {
            return AddedDeviceListActivity_.LvItem_.build(mContext);
        }

    }

    /**
     * One row: logger icon, type label, serial, and a status line whose wording depends on the
     * hosting list's mType.
     */
    @EViewGroup(R.layout.added_device_item_layout)
    static class LvItem extends AbsLvItemView<GetDeviceListRetBean.LoggerListEntity, AddedDeviceListActivity> {

        @ViewById
        ImageView ivDevice;
        @ViewById
        TextView tvStatus;
        @ViewById
        TextView tvContent;
        @ViewById
        TextView tvSerial;

        public LvItem(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int pos, List<GetDeviceListRetBean.LoggerListEntity> data) {
            // The entity read below is the base view's field, used only after the base update has
            // run.
            super.updateUi(pos, data);
            String status;
            // Reduces the logger's run status to two texts: ALARM, NORMAL and CONFIG_SUCCESS share
            // one, and every other value gets the other.
            switch (entity.getStatus()) {
                case ALARM:
                case NORMAL:
                case CONFIG_SUCCESS:
                    status = mAppContext.getString(R.string.addeddevicelistactivity_5);
                    break;
                default:
                    status = mAppContext.getString(R.string.addeddevicelistactivity_6);
                    break;
            }

            // In RECENTLY_ADDED a successful or pending configuration shows a standalone text,
            // while in ALREADY_ADDED success is also prefixed with the run status; failed and
            // unknown configuration states are prefixed in both lists.
            switch (mPActivity.mType) {
                case RECENTLY_ADDED:
                    switch (entity.getConfig_status()) {
                        case CONFIG_SUCCESS:
                            tvStatus.setText(mAppContext.getString(R.string.addeddevicelistactivity_3));
                            break;
                        case CONFIG_WAIT_FOR_RESULT:
                            tvStatus.setText(mAppContext.getString(R.string.addeddevicelistactivity_11));
                            break;
                        case CONFIG_FAILED:
                            tvStatus.setText(status + mAppContext.getString(R.string.addeddevicelistactivity_12));
                            break;
                        default:
                            tvStatus.setText(status + mAppContext.getString(R.string.addeddevicelistactivity_13));
                            break;
                    }
                    break;
                case ALREADY_ADDED:
                    switch (entity.getConfig_status()) {
                        case CONFIG_SUCCESS:
                            tvStatus.setText(status + mAppContext.getString(R.string.addeddevicelistactivity_7));
                            break;
                        case CONFIG_WAIT_FOR_RESULT:
                            tvStatus.setText(mAppContext.getString(R.string.addeddevicelistactivity_8));
                            break;
                        case CONFIG_FAILED:
                            tvStatus.setText(status + mAppContext.getString(R.string.addeddevicelistactivity_9));
                            break;
                        default:
                            tvStatus.setText(status + mAppContext.getString(R.string.addeddevicelistactivity_10));
                            break;
                    }
                    break;
            }
            // Label and icon both come from the logger type through CollectorHelper, so they stay
            // consistent for each type.
            tvContent.setText(CollectorHelper.parseCollectorStr(entity.getLogger_type()));
            ivDevice.setImageResource(CollectorHelper.parseCollectorDrawableRes(entity.getLogger_type()));
            tvSerial.setText(entity.getGsn());
        }
    }

}
