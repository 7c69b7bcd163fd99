/*
 * Shows a plant's devices in one list with three tabs: collectors, inverters and the btnWeini tab
 * for type-15 inverters. Tapping a row opens a detail screen. Two shared preference dirty flags
 * decide when doUpdate drops the cached GetDeviceListRetBean and requests a new one through
 * HttpApi; onFinish then draws it. Tab changes reuse the cache, and updateLvData gives the adapter
 * either the logger list or the inverter list. The static curItem lets InverterItemView hide rows
 * that belong to another tab. Guests get no add or configure buttons.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.CollectorDetailActivity;
import com.draradex.rrgf.activity.InverterDetailNewActivity;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsMultiTypeLvAdapter_;
import com.draradex.rrgf.adapter.base.AdapterMultiTypeDataBean;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.CollectorHelper;
import com.draradex.rrgf.help.InverterHelper;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean.InvertListEntity;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean.LoggerListEntity;
import com.draradex.rrgf.net.retbean.online.InverterDataEntityForAll;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.JsonUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.ERadioButton;
import com.draradex.rrgf.widget.NestedScrollViewForDevice;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubButton;
import com.linearlistview.LinearListView;

import java.util.List;
import java.util.TimeZone;

/**
 * 逆变器、采集器、微逆切换
 */
public class DeviceListFragment extends AbstractFragment<StationMainActivity> {
    /**
     * Static so the static InverterItemView can read the active tab while binding rows; it must be
     * set before updateLvData, because the inverter and WEINI tabs share one list and differ only
     * in which rows hide themselves.
     */
    public static Item curItem;
    SubButton btnAdd;
    View divide1;
    FrameLayout mLyEmptyView;
    RadioGroupLinear rg;
    LinearListView mLv;
    Adapter mAdapter;
    View divide2;
    SubButton btnConfigure;
    ERadioButton btnWeini;
    View divide4;
    NestedScrollViewForDevice nestedScrollView;
    /**
     * Parsed from the activity's owner type in onUpdate; GUEST hides the add and configure buttons
     * and their dividers.
     */
    private Type.AccountRelationshipInPlant ownerType;
    
    /**
     * Set to false when doUpdate drops the cache, and to true in onFinish when the request ends.
     */
    private boolean getDeviceFinished = false;

    /**
     * Last result from the server; null means nothing is cached, so updateDeviceList sends a
     * request instead of reusing it.
     */
    private GetDeviceListRetBean getDeviceListRetBean;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment, container, false);
        // Fills this fragment's view fields from the inflated layout; afterView uses them, so
        // binding must come first.
        ButterKnife.bind(this, view);
        afterView();
        return view;
    }

    /**
     * Sets up the list, tabs and listeners, then forces a first load by marking both lists dirty
     * before onUpdate.
     */
    void afterView() {
        // The inverter tab is the default, and rbtn_1 is checked to match it.
        curItem = Item.INVERTER;
        mLv.setEmptyView(mLyEmptyView);
        mAdapter = new Adapter(mPActivity);
        mLv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        rg.checkBySet(R.id.rbtn_1, false);
        // Each tab only changes curItem and calls updateDeviceList, which redraws from the cache
        // when there is one, so switching tabs sends no new request.
        rg.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switch (checkedId){
                    case R.id.rbtn_1:
                        curItem = Item.INVERTER;
                        updateDeviceList();
                        break;
                    case R.id.rbtn_2:
                        curItem = Item.COLLECTOR;
                        updateDeviceList();
                        break;
                    case R.id.btnWeini:
                        curItem = Item.WEINI;
                        updateDeviceList();
                        break;
                }
            }
        });
        mLv.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                AdapterMultiTypeDataBean entity = mAdapter.getItem(position);
                Bundle b = new Bundle();
                // Rows are dispatched by their data class: collectors and inverters open different
                // screens, and any other entity does nothing.
                if (entity instanceof LoggerListEntity) {
                    LoggerListEntity loggerListEntity = ((LoggerListEntity) entity);
                    b.putInt("ownerType", mPActivity.ownerType);
                    b.putString("gsn", loggerListEntity.getGsn());
                    b.putLong("plantId", mPActivity.stationId);
                    b.putSerializable("status", loggerListEntity.getStatus());
                    // Today's date, formatted using the plant time zone that the last successful
                    // fetch stored on the activity.
                    b.putSerializable("startDate", DateTimeUtil
                            .changeStringFormat(DateTimeUtil.getCurrentDate(), mPActivity.plantTimezone));
                    AppUtil.startActivity_(mPActivity, CollectorDetailActivity.class, b);
                } else if (entity instanceof InvertListEntity) {
                    InvertListEntity invertListEntity = ((InvertListEntity) entity);
                    InverterDetailNewActivity.startFrom(mPActivity, mPActivity.stationId, invertListEntity.getId() + "", "",
                            invertListEntity.getStatus(), mPActivity.ownerType, invertListEntity.getSensor());
                }
            }
        });
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, true);
        onUpdate();
        updateNestedScrollview();
    }

    /**
     * Fetches only if a dirty flag was set since the last update; on first display onCreateView
     * has already fetched and cleared both flags, so this call does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        doUpdate();
    }

    /**
     * Applies the owner type to the buttons and dividers, then forces a new fetch by marking both
     * lists dirty before doUpdate.
     */
    @Override
    public void onUpdate() {
        ownerType = StationUtil.parseAccoutRelationshipInPlant(mPActivity.ownerType);
        divide1.setVisibility(ownerType != Type.AccountRelationshipInPlant.GUEST ? View.VISIBLE : View.GONE);
        divide2.setVisibility(ownerType != Type.AccountRelationshipInPlant.GUEST ? View.VISIBLE : View.GONE);

        btnAdd.setVisibility(ownerType != Type.AccountRelationshipInPlant.GUEST ? View.VISIBLE : View.GONE);
        btnConfigure.setVisibility(ownerType != Type.AccountRelationshipInPlant.GUEST ? View.VISIBLE : View.GONE);
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, true);
        doUpdate();
    }

    public void updateNestedScrollview(){
        // NO_IN passes false to updateMeasure; any other installation type, including null, passes
        // true.
        if (mPActivity.currentInstallationType != null && mPActivity.currentInstallationType == Type.InstallationType.NO_IN){
            nestedScrollView.updateMeasure(false);
        }else {
            nestedScrollView.updateMeasure(true);
        }
    }

    /**
     * Either flag refetches both lists, since one request returns loggers and inverters together.
     */
    private void doUpdate() {
        boolean isCollectorDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY);
        boolean isInverterDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY);
        if (isCollectorDirty || isInverterDirty) {
            // Dropping the cache is what makes updateDeviceList go to the network instead of
            // redrawing the old result.
            getDeviceFinished = false;
            getDeviceListRetBean = null;
            updateDeviceList();
            // Both flags are cleared once updateDeviceList returns, so the next onResume skips the
            // fetch until something marks a list dirty again.
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, false);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, false);
        }

    }

    private void updateDeviceList() {
        // With a cached result, only the adapter data is swapped for the current tab.
        if (getDeviceListRetBean != null) {
            updateLvData();
        } else {
            HttpApi.getPlantDeviceList(mPActivity.stationId, mPActivity, new AbsHttpResponseListener<GetDeviceListRetBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(GetDeviceListRetBean result) {
                    super.onSuccessResultCode(result);
                    // Stored on the activity for the collector detail start date;
                    // TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
                    mPActivity.plantTimezone = TimeZone.getTimeZone(result.getPlant_info().getTime_zone());
                    mPActivity.updateStationNameStatus(null, result.getPlant_info().getState(), null, null);
                    // Cached before the scan below so later tab switches render without another
                    // request.
                    getDeviceListRetBean = result;
                    // Stops at the first inverter of type 15, which makes the btnWeini tab and its
                    // divider visible and selects that tab. With none, those views are left
                    // untouched and curItem keeps its value.
                    for (GetDeviceListRetBean.InvertListEntity item : result.getInvert_list()) {
                        if (item.getType()!=15){
                            continue;
                        }
                        btnWeini.setVisibility(View.VISIBLE);
                        divide4.setVisibility(View.VISIBLE);
                        rg.checkBySet(R.id.btnWeini, true);
                        curItem = Item.WEINI;
                        break;
                    }
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    // Marks the request done, ends the activity's pull refresh and draws the list
                    // for curItem for both guests and non-guests; if nothing was cached, the
                    // adapter receives null.
                    getDeviceFinished = true;
                    mPActivity.onFinishPullRefresh();
                    if (ownerType != Type.AccountRelationshipInPlant.GUEST && getDeviceFinished) {
                        updateLvData();
                    } else if (ownerType == Type.AccountRelationshipInPlant.GUEST && getDeviceFinished) {
                        updateLvData();
                    }
                }
            });
        }
    }

    /**
     * INVERTER and WEINI give the adapter the same inverter list; each row decides in
     * InverterItemView.updateUi, from curItem, whether it shows. A null cache passes null.
     */
    private void updateLvData() {
        switch (curItem) {
            case COLLECTOR:
                mAdapter.setDatas(getDeviceListRetBean != null ? getDeviceListRetBean.getLogger_list() : null);
                break;
            case INVERTER:
                mAdapter.setDatas(getDeviceListRetBean != null ? getDeviceListRetBean.getInvert_list() : null);
                break;
            case WEINI:
                mAdapter.setDatas(getDeviceListRetBean != null ? getDeviceListRetBean.getInvert_list() : null);
                break;
        }
    }
    
    void onAdd() {
        mPActivity.addDevice();
    }

    void onConfigure() {
        mPActivity.configDevice();
    }

    /**
     * Row for one collector; only a LoggerListEntity fills its views.
     */
    static class CollectorItemView extends AbsLvItemView<AdapterMultiTypeDataBean, Activity> {

        TextView tvModel;
        TextView tvStatusException;
        TextView tvOfflineNum;
        TextView tvOnlineNum;
        TextView tvAllNum;
        TextView tvName;
        ImageView ivStatusException;
        LinearLayout lyStatusException;
        LinearLayout lyStatusOfNormal;


        public CollectorItemView(Context context, int layoutResourceId) {
            super(context, layoutResourceId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> dataList) {
            super.updateUi(position, dataList);
            if (entity instanceof LoggerListEntity) {
                LoggerListEntity loggerListEntity = ((LoggerListEntity) entity);
                tvName.setText(loggerListEntity.getName());
                tvModel.setText(loggerListEntity.getGsn());
                // A normal collector shows its online, offline and total counts; any other status
                // shows CollectorHelper's text, icon and colour instead.
                if (loggerListEntity.getStatus() == Type.CollectorStatus.NORMAL) {
                    lyStatusOfNormal.setVisibility(View.VISIBLE);
                    lyStatusException.setVisibility(View.GONE);
                    // Online is all minus off_line: with all 10 and off_line 3 the row shows 7
                    // online, 3 offline and 10 in total.
                    SpannableStringBuilder builder = TextSpanUtils.getValueWithUnit(mAppContext.getString(R.string.devicelistfragment_9), loggerListEntity.getAll() - loggerListEntity.getOff_line() + "", 10, 15);
                    tvOnlineNum.setText(builder);
                    SpannableStringBuilder builder1 = TextSpanUtils.getValueWithUnit(mAppContext.getString(R.string.devicelistfragment_10), loggerListEntity.getOff_line() + "", 10, 15);
                    tvOfflineNum.setText(builder1);
                    SpannableStringBuilder builder2 = TextSpanUtils.getValueWithUnit(mAppContext.getString(R.string.devicelistfragment_11), loggerListEntity.getAll() + "", 10, 15);
                    tvAllNum.setText(builder2);
                } else {
                    lyStatusOfNormal.setVisibility(View.GONE);
                    lyStatusException.setVisibility(View.VISIBLE);
                    tvStatusException.setText(CollectorHelper.parseCollectorStatus(loggerListEntity.getStatus()));
                    ivStatusException.setImageResource(CollectorHelper.parseCollectorStatusDrawableRes(loggerListEntity.getStatus()));
                    tvStatusException.setTextColor(CollectorHelper.parseCollectorStatusColor(loggerListEntity.getStatus()));
                }
            }
        }
    }

    /**
     * Row for one inverter, used on both the inverter and WEINI tabs; it hides itself when its
     * entity does not belong to the active tab.
     */
    static class InverterItemView extends AbsLvItemView<AdapterMultiTypeDataBean, Activity> {
        TextView tvModel;
        TextView tvCurPower;
        TextView tvStatusException;
        TextView tvBatteryStatus;
        TextView tvName;
        LinearLayout lyStatusException;
        LinearLayout lyBatteryStatus;
        LinearLayout lyStatusOfNormal;
        ImageView ivStatusException;

        public InverterItemView(Context context, int layoutResourceId) {
            super(context, layoutResourceId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> dataList) {
            super.updateUi(position, dataList);
            if (entity instanceof InvertListEntity) {
                InvertListEntity invertListEntity = ((InvertListEntity) entity);
                // A type-15 inverter is hidden outside the WEINI tab, and on WEINI every row
                // except type 15 with sensor 0x9C01 is hidden. So type 15 with 0x9C01 shows only
                // on WEINI, type 15 with another sensor shows on neither tab, and any other type
                // shows only on INVERTER.
                if (invertListEntity.getType()==15 && curItem!=Item.WEINI){
                    InverterItemView.this.setVisibility(GONE);
                }else if (!(invertListEntity.getType()==15 && invertListEntity.getSensor() == 0x9C01)&& curItem == Item.WEINI) {
                    InverterItemView.this.setVisibility(GONE);
                }
                tvModel.setText(invertListEntity.getSn());

                // These four sensor codes are hidden on every tab, on top of the tab filter above.
                if (invertListEntity.getSensor() == 0xE01D || invertListEntity.getSensor() == 0xE000 || invertListEntity.getSensor() == 0x9C03 || invertListEntity.getSensor() == 0x9C02) {
                    setVisibility(View.GONE);
                }
                // Fallback names for unnamed devices: sensors 0x6406 and 0x2703 use
                // devicelistfragment_1, sensor 0x9C01 or type 15 uses devicelistfragment_12, and
                // all others use devicelistfragment_2. A valid name of the device's own always
                // wins.
                if (invertListEntity.getSensor() == 0x6406 || invertListEntity.getSensor()==0x2703) {
                    tvName.setText(StringUtil.isStringValueValid(invertListEntity.getName()) ? invertListEntity.getName() : mAppContext.getString(R.string.devicelistfragment_1));
                }else if (invertListEntity.getSensor()==0x9C01 || invertListEntity.getType()==15){
                    tvName.setText(StringUtil.isStringValueValid(invertListEntity.getName()) ? invertListEntity.getName() : mAppContext.getString(R.string.devicelistfragment_12));
                }else {
                    tvName.setText(StringUtil.isStringValueValid(invertListEntity.getName()) ? invertListEntity.getName() : mAppContext.getString(R.string.devicelistfragment_2));
                }

                // A normal inverter shows its current power and hides the battery row; any other
                // status shows InverterHelper's status text, icon and colour.
                if (invertListEntity.getStatus() == Type.InverterStatus.NORMAL) {
                    lyStatusOfNormal.setVisibility(View.VISIBLE);
                    lyStatusException.setVisibility(View.GONE);
                    // Power is parsed from the row's JSON data string only when that string is
                    // valid; otherwise tvCurPower is not set here.
                    if (StringUtil.isStringValueValid(invertListEntity.getData())) {
                        if (invertListEntity.getData().contains("-")) {
                            invertListEntity.getData().replace("-", "");
                        }
                        InverterDataEntityForAll dataIn =
                                JsonUtil.parseObject(invertListEntity.getData(), InverterDataEntityForAll.class, false, false);
                        // AC output total power is shown when valid; if it is not, DC input total
                        // power is shown.
                        if (dataIn.getAcOutTotalPower().isValid()) {
                            tvCurPower.setText(dataIn.getAcOutTotalPower().toPowerSpanStr(15, 12));

                        } else {
                            tvCurPower.setText(dataIn.getDcInTotalPower().toPowerSpanStr(15, 12));
                        }
                    }
                    lyBatteryStatus.setVisibility(View.GONE);

                }else{
                    lyStatusOfNormal.setVisibility(View.GONE);
                    lyStatusException.setVisibility(View.VISIBLE);
                    tvStatusException.setText(InverterHelper.parseDeviceStatus(invertListEntity.getStatus()));
                    ivStatusException.setImageResource(InverterHelper.parseDeviceStatusDrawableRes(invertListEntity.getStatus()));
                    tvStatusException.setTextColor(InverterHelper.parseDeviceStatusColor(invertListEntity.getStatus()));
                }
            }
        }
    }

    /**
     * Adapter with two row types: collector rows and inverter rows.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, Activity> {
        /**
         * A single LayoutParams instance is shared by every row: full width and wrapped height.
         */
        private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected int onGetTypeCount() {
            return 2;
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, Activity> onCreateItemView(int type) {
            // Type 0 builds a collector row from collector_lv_item and type 1 an inverter row from
            // inverter_lv_item; any other type returns null.
            switch (type) {
                case 0:
                    CollectorItemView collectorItemView = AbsLvItemView.build(getPActivity(), CollectorItemView.class, R.layout.collector_lv_item);
                    collectorItemView.setLayoutParams(layoutParams);
                    return collectorItemView;
                case 1:
                    InverterItemView inverterItemView = AbsLvItemView.build(getPActivity(), InverterItemView.class, R.layout.inverter_lv_item);
                    inverterItemView.setLayoutParams(layoutParams);
                    return inverterItemView;
            }
            return null;
        }
    }

    /**
     * The list's tabs; WEINI is the one behind btnWeini.
     */
    public enum Item {
        COLLECTOR, INVERTER,WEINI
    }
}
