/*
 * Lets the user type one or more device serial numbers into an editable list and submit them in
 * one request. onUpdate seeds the adapter with a single blank row. Each LvItem row writes its
 * edits straight into its bean, and its add and minus buttons insert or remove rows in the
 * adapter's shared list. onConfirm joins the non-blank serials with commas. Depending on the
 * parent activity's mType, it then either sends a network-configuration request and opens a
 * success screen, or binds the serials to the station and records them as recently added.
 */
package com.draradex.rrgf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.DeviceAddActivity;
import com.draradex.rrgf.activity.FindBarcodeActivity;
import com.draradex.rrgf.activity.ReplaceCollectorSuccessActivity_;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.bean.AddDeviceManuallyLvBean;
import com.draradex.rrgf.bean.RecentlyAddDeviceBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.RecentLyAddedDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.BindPlantDeviceReqBean;
import com.draradex.rrgf.net.reqbean.online.ConfigToNetworkReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.BindPlantDeviceRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.widget.SubEditText;
import com.linearlistview.LinearListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

/**
 * 手动添加设备
 *
 */

@EFragment(R.layout.add_device_manually_frag)
public class AddDeviceManuallyFragment extends AbstractFragment<DeviceAddActivity> {

    @ViewById
    LinearListView lv;
    /**
     * Row buttons in LvItem reach this adapter through the fragment, so every row edits this one
     * list.
     */
    @Bean
    Adapter mAdapter;
    /**
     * Copied once from the parent activity in onCreate; later changes to the activity's stationId
     * are not seen here.
     */
    private long mStationId;
    private List<AddDeviceManuallyLvBean> lvBeans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStationId = mPActivity.stationId;
    }

    @AfterViews
    void afterView() {
        // Must come before setAdapter, because the adapter hands this fragment to every row it
        // builds, and a row without it has no way to reach the list from its add or minus
        // handlers.
        mAdapter.setPFragment(this);
        lv.setAdapter(mAdapter);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Builds a new list on each update, so any serials already typed are discarded and exactly
        // one blank row is shown.
        lvBeans = new ArrayList<AddDeviceManuallyLvBean>();
        lvBeans.add(new AddDeviceManuallyLvBean(""));
        mAdapter.setDatas(lvBeans);
    }

    @Click(R.id.btnConfirm)
    void onConfirm() {
        // Nothing to submit when there are no rows.
        if (mAdapter.getCount() == 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();

        int i;
        // Joins serials with commas but writes no separator after a blank row or after the last
        // row; for example, rows "123", "", "456" append "123,", then "", then "456", giving
        // "123,456".
        for (i = 0; i < mAdapter.getDatas().size(); i++) {
            if (i == mAdapter.getDatas().size() - 1
                    || mAdapter.getItem(i).getSn().equals("")) {
                sb.append(mAdapter.getDatas().get(i).getSn());
                continue;
            }
            sb.append(mAdapter.getDatas().get(i).getSn() + ",");
        }
        String gsn = sb.toString();

        // Drops one leading separator from the joined string, so ",123,456" becomes "123,456".
        if (!TextUtils.isEmpty(gsn) && gsn.charAt(0) == ',') {
            int len = gsn.length();
            gsn = gsn.substring(1, len);
        }

        // Stops here when every row is blank.
        if (TextUtils.isEmpty(gsn)) {
            return;
        }

        // Any other mType, such as REPLACE, sends the typed serial to configure the existing
        // device instead of binding new devices to the station.
        if (mPActivity.mType != DeviceAddActivity.Type.ADD && mPActivity.mType != DeviceAddActivity.Type.ADD_FROM_STATION_INTRO) {// 已有设备换集成商替换设备不建站
            ConfigToNetworkReqBean mReqBean = new ConfigToNetworkReqBean(
                    mPActivity.deviceId,
                    gsn,
                    mPActivity.sn,
                    1,
                    mPActivity.stationId
            );
            // gsn is reassigned above, so it is not effectively final; this final copy lets the
            // anonymous listener capture it.
            final String s = gsn;
            HttpApi.configToNetwork(mReqBean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onSuccessResultCode(BaseResponseBean reponse) {

                            super.onSuccessResultCode(reponse);
                            // Passes the submitted serials together with the station, device and
                            // owner ids on to the success screen.
                            Bundle bd = new Bundle();
                            bd.putString("gsn", s);
                            bd.putLong("stationId", mStationId);
                            bd.putString("deviceId", mPActivity.deviceId);
                            bd.putLong("ownerId", mPActivity.ownerId);
                            AppUtil.startActivity_(mPActivity, ReplaceCollectorSuccessActivity_.class, bd);
                        }
                    }
            );
        } else {// 绑定数采
            BindPlantDeviceReqBean reqBean = new BindPlantDeviceReqBean(mStationId, gsn);
            final String s = gsn;
            HttpApi.bindPlantDevice(reqBean, mPActivity, new AbsHttpResponseListener<BindPlantDeviceRetBean>(mPActivity) {
                        @Override
                        protected void onSuccessResultCode(BindPlantDeviceRetBean reponse) {
                            super.onSuccessResultCode(reponse);

                            if (mPActivity.addedDeviceCount == 0) {// 第一次添加设备,先清空原有的记录
                                RecentLyAddedDao instance = RecentLyAddedDao.getInStance();
                                instance.deleteAll();
                            }

                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.adddevicemanuallyfragment_1), -1);

                            // addedDeviceCount lives on the activity, so it keeps counting across
                            // several submissions made while that activity exists.
                            RecentLyAddedDao instance = RecentLyAddedDao.getInStance();
                            // Each comma-separated serial becomes its own recent record and raises
                            // the count; for example, "123,456" adds two records and raises the
                            // count by 2.
                            if (s.contains(",")) {
                                String[] gsns = s.split(",");
                                if (gsns != null) {
                                    for (String gsn : gsns) {
                                        instance.add(new RecentlyAddDeviceBean(gsn));
                                        mPActivity.addedDeviceCount++;
                                    }
                                }
                            } else {
                                instance.add(new RecentlyAddDeviceBean(s));
                                mPActivity.addedDeviceCount++;
                            }

                            // The guide shows only when the running total is exactly one and
                            // FIRST_ADD_DEVICE is still true (true when unset), so submitting two
                            // serials at once skips it.
                            if (mPActivity.addedDeviceCount == 1 && SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.FIRST_ADD_DEVICE, true)) {
                                mPActivity.deviceAddGuideView.setVisibility(View.VISIBLE);
                            }
                            // Sets COLLECTOR_LIST_DIRTY so that code reading this flag knows the
                            // collector list has changed.
                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
                        }
                    }

            );
        }

    }

    @Click(R.id.btnTip)
    void onTip() {
        AppUtil.startActivity_(mPActivity, FindBarcodeActivity.class);
    }

    /**
     * Adapter over the fragment's rows; it builds each row view in code and passes the fragment to
     * it.
     */
    @EBean
    static class Adapter extends AbsSingleTypeLvAdapter<AddDeviceManuallyLvBean, DeviceAddActivity> {

        @RootContext
        AbstractActivity mContext;
        private AddDeviceManuallyFragment mPFragment;

        @Override
        protected AbsLvItemView<AddDeviceManuallyLvBean, DeviceAddActivity> onCreateItemView() {
            // Rows are created in code, so each one is given full width explicitly and receives
            // the fragment reference its handlers need.
            LvItem v = AddDeviceManuallyFragment_.LvItem_.build(mContext);
            v.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            v.setPFragment(mPFragment);
            return v;
        }

        public void setPFragment(AddDeviceManuallyFragment addDeviceManuallyFragment) {
            this.mPFragment = addDeviceManuallyFragment;
        }

    }

    @EViewGroup(R.layout.add_device_manually_lv_item)
    static class LvItem extends AbsLvItemView<AddDeviceManuallyLvBean, DeviceAddActivity> {

        @ViewById
        ImageButton btnMinus;
        @ViewById
        ImageButton btnAdd;
        @ViewById
        SubEditText etSn;
        private AddDeviceManuallyFragment mPFragment;

        public LvItem(Context context) {
            super(context);
        }

        public void setPFragment(AddDeviceManuallyFragment mPFragment) {
            this.mPFragment = mPFragment;
        }

        @AfterViews
        void afterview() {
            // Keeps the bean in step with every edit, so onConfirm reads the current text from the
            // beans without querying the views.
            etSn.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {

                @Override
                public void onTextChanged(int type, String s) {
                    entity.setSn(s);
                }
            });

            // Replace mode hides both buttons, so the list stays at its single starting row.
            if (mPActivity.mType == DeviceAddActivity.Type.REPLACE) {//换集成商
                btnMinus.setVisibility(View.GONE);
                btnAdd.setVisibility(View.GONE);
            }
        }

        @Override
        public void updateUi(int pos, List<AddDeviceManuallyLvBean> lvBeans) {
            super.updateUi(pos, lvBeans);
            etSn.setText(entity.getSn());
            // Only the first row offers add; every later row offers minus instead.
            if (pos == 0) {
                btnMinus.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
            } else {
                btnAdd.setVisibility(View.GONE);
                btnMinus.setVisibility(View.VISIBLE);
            }
            // Reapplied after the rule above because updateUi runs on each rebind and would
            // otherwise show the buttons again.
            if (mPActivity.mType == DeviceAddActivity.Type.REPLACE) {//换集成商
                btnMinus.setVisibility(View.GONE);
                btnAdd.setVisibility(View.GONE);
            }
        }

        @Click(R.id.btnMinus)
        void onMinus() {
            // The last remaining row cannot be removed, so the list never becomes empty through
            // this button.
            if (mPFragment.mAdapter.getCount() == 1) {
                return;
            }
            // pos is this row's index; removing it shifts the later rows up, and
            // notifyDataSetChanged rebinds them to their new positions.
            mPFragment.mAdapter.getDatas().remove(pos);
            mPFragment.mAdapter.notifyDataSetChanged();
        }

        @Click(R.id.btnAdd)
        void onAdd() {
            // Inserts a blank row at this row's index and pushes this row down; since add shows
            // only on row 0, rows ["123"] become ["", "123"].
            mPFragment.mAdapter.getDatas().add(pos, new AddDeviceManuallyLvBean(""));
            mPFragment.mAdapter.notifyDataSetChanged();
        }
    }

}
