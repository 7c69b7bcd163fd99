/*
 * A screen for adding devices that hosts two fragments, scan and manual input, in the R.id.frg
 * container. The tab strip switches between them with show/hide transactions. The intent extras
 * supply owner, station, device and type. The type changes the toolbar in afterView and decides
 * whether the back key reopens the station's main screen. A toolbar right click stores a
 * config-flow flag and opens the recently added device list for the station.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.fragment.AddDeviceManuallyFragment_;
import com.draradex.rrgf.fragment.ScanDeviceFragment_;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.view.DeviceAddGuideView;
import com.draradex.rrgf.view.SubPagerTabStripForAddDevice;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.device_add_activity)
public class DeviceAddActivity extends AbstractActivity{

    /**
     * The fragment manager is set by initFragment and stays null until afterView runs. The tab
     * listener depends on it being set.
     */
    private FragmentManager mFragmentManager = null;
    /**
     * Both fragment fields are either recovered by tag from the manager or newly created in
     * initFragment.
     */
    private AbstractFragment<DeviceAddActivity> scanFragment = null;
    private AbstractFragment<DeviceAddActivity> manuallyInputFragment = null;

    @Extra
    public long ownerId;

    @ViewById
    public DeviceAddGuideView deviceAddGuideView;

    @ViewById
    SubPagerTabStripForAddDevice strip;

    @ViewById
    SubToolbar toolbar;

    /**
     * The extra is read under the key "type". REPLACE changes the toolbar and
     * ADD_FROM_STATION_INTRO changes back-key handling.
     */
    @Extra("type")
    public Type mType;

    public static enum Type{
        ADD,
        REPLACE,
        /**从电站首页选择添加设备的地方来**/
        ADD_FROM_STATION_INTRO
    }

    @Extra
    public String deviceId;

    @Extra
    public long stationId;

    @Extra
    public String sn;

    /**已经添加的设备数量.**/
    public int addedDeviceCount = 0;

    /**
     * initFragment must run before the tab listener is set, because the listener hides and shows
     * the two fragments it assigns.
     */
    @AfterViews
    void afterView() {
        initFragment();
        strip.setOnPagerTabChoosedListener(new SubPagerTabStripForAddDevice.OnPagerTabChoosedListener() {

            @Override
            public void onPagerTabChoosed(int pos) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                // Position 0 shows the scan fragment and position 1 shows manual input, then calls
                // onUpdate so that page refreshes its own data. Any other position commits an
                // empty transaction.
                switch (pos) {
                    case 0:
                        transaction.hide(manuallyInputFragment);
                        transaction.show(scanFragment);
                        break;
                    case 1:
                        transaction.hide(scanFragment);
                        transaction.show(manuallyInputFragment);
                        /**更新不同页面特有的一些信息.**/
                        manuallyInputFragment.onUpdate();
                        break;
                }
                transaction.commit();
            }
        });
        // Only REPLACE changes the toolbar, by clearing its right-side text. The other types keep
        // the layout's text.
        switch (mType){
            case REPLACE://设备维护来的。
                toolbar.setRightText("");
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The flag 1 is stored under CONFIG_FLOW before the list opens. The list gets the current
        // stationId and the RECENTLY_ADDED type.
        SharedPrefUtil.putInt(
                mAppContext,
                SharedPreKey.CONFIG_FLOW,
                1);
        Bundle bundle = new Bundle();
        bundle.putLong("stationId", stationId);
        bundle.putSerializable("type", AddedDeviceListActivity.Type.RECENTLY_ADDED);
        AppUtil.startActivity_(mPActivity, AddedDeviceListActivity_.class, bundle);
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
        // Only entry from the station intro opens StationMainActivity with close animations. It
        // passes stationId and the logged-in user's id as "ownId".
        if (mType == DeviceAddActivity.Type.ADD_FROM_STATION_INTRO) {
            Bundle mBundle = new Bundle();
            mBundle.putLong("stationId", stationId);
            mBundle.putLong("ownId", UserDao.getInStance().getUid());
            AppUtil.startActivity_(mPActivity, StationMainActivity.class,
                    R.anim.activity_close_in_anim, R.anim.activity_close_out_anim, mBundle);
        }
    }

    /**
     * A restored manager keeps fragments by tag, so both fragments are reused when present and are
     * not stacked again in R.id.frg. If only one is found, both are created anew.
     */
    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        scanFragment = (AbstractFragment<DeviceAddActivity>) mFragmentManager.findFragmentByTag("scanFragment");
        manuallyInputFragment = (AbstractFragment<DeviceAddActivity>) mFragmentManager.findFragmentByTag("manuallyInputFragment");
        if (scanFragment != null && manuallyInputFragment != null) {
            return;
        }
        scanFragment = new ScanDeviceFragment_();
        manuallyInputFragment = new AddDeviceManuallyFragment_();
        // Both fragments are added with scan visible and manual input hidden, which matches tab
        // position 0.
        transaction.add(R.id.frg,scanFragment,"scanFragment");
        transaction.show(scanFragment);
        transaction.add(R.id.frg,manuallyInputFragment,"manuallyInputFragment");
        transaction.hide(manuallyInputFragment);
        transaction.commit();
    }
}
