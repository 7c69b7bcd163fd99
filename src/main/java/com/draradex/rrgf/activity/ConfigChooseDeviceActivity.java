/*
 * Lists access points from a Wi-Fi scan and returns the tapped one to the caller as a ScanResult,
 * or RESULT_CANCELED from the right button. afterview wires the list, pull-to-refresh and item
 * clicks and triggers the first scan. startScan runs one scan off the main thread and loads it
 * into the adapter. onResume checks whether the phone is connected to targSSID and sets the header
 * text to match.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.WifiUtil;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

@EActivity(R.layout.config_choose_device_activity)
public class ConfigChooseDeviceActivity extends AbstractActivity {
    private LvHead headview;
    @ViewById(R.id.lv)
    PullToRefreshListView mLv;

    /**
     * The SSID that the header compares the current connection against, supplied by the launching
     * screen as an intent extra.
     */
    @Extra
    String targSSID;

    @Bean
    Adapter mWifiLvAdapter;

    /**
     * Set in afterview, which AndroidAnnotations runs during onCreate, so rxWifi and headview are
     * ready by the time onResume reads them.
     */
    private RxWifi rxWifi;

    @AfterViews
    void afterview() {
        rxWifi = new RxWifi(mAppContext);
        headview = ConfigChooseDeviceActivity_.LvHead_.build(mAppContext);
        mLv.getRefreshableView().addHeaderView(headview);
        mLv.setAdapter(mWifiLvAdapter);

        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                startScan();
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                //去掉 head view
                if (pos != 1) {
                    // Positions are offset by two from the adapter data. Position 1 is the header
                    // and is skipped above, so a tap at position 2 returns adapter item 0.
                    if (mWifiLvAdapter.getItem(pos - 2) == null) {
                        return;
                    }

                    ScanResult scanResult = mWifiLvAdapter.getItem(pos - 2);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller reads the chosen access point back under the key scanResult.
                    bundle.putParcelable("scanResult", scanResult);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    AppUtil.finish_(mPActivity, 0, R.anim.activity_close_out_to_botttom);
                }

            }
        });
        // Entering the refreshing state fires the refresh listener above, so a scan starts as soon
        // as the screen is built.
        mLv.setRefreshing();
    }


    /**
     * Runs one scan pass and replaces the list contents; both terminal callbacks end the refresh
     * indicator.
     */
    private void startScan() {
        // first() takes only the first list emitted, so the subscription ends after one snapshot
        // instead of following later scans.
        rxWifi.observeWifiAccessPoints()
                .first()
                .concatMap(new Func1<List<ScanResult>, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> call(List<ScanResult> scanResults) {
                        return Observable.from(scanResults);
                    }
                })
                .filter(new Func1<ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult) {
                        return true;
                    }
                })
                .distinctUntilChanged(new Func2<ScanResult, ScanResult, Boolean>() {
                    // Only consecutive results with the same SSID are merged; a name that
                    // reappears later in the list stays, so A, A, B, A becomes A, B, A.
                    @Override
                    public Boolean call(ScanResult scanResult, ScanResult scanResult2) {
                        return scanResult.SSID.equals(scanResult2.SSID);
                    }
                })
                .toList()
                .compose(this.<List<ScanResult>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ScanResult>>() {
                    // The chain is unsubscribed on destroy and subscribed on the io scheduler.
                    // These callbacks run on the main thread, so they may update mLv and the
                    // adapter directly.
                    @Override
                    public void onCompleted() {
                        mLv.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLv.onRefreshComplete();
                    }

                    @Override
                    public void onNext(List<ScanResult> scanResults) {
                        // Replaces the adapter data with the single list that toList emits.
                        mWifiLvAdapter.setDatas(scanResults);
                    }
                });
    }

    /**
     * The check runs on every resume rather than once, so the header reflects a connection made
     * while another screen was in front. WifiInfo.getSSID() normally wraps the name in double
     * quotes, so targSSID must use that same form to match.
     */
    @Override
    protected void onResume() {
        super.onResume();
        WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
        // The connected SSID is shown only when WifiInfo is present, its SSID equals targSSID and
        // the supplicant state is COMPLETED. Being connected to any other network shows the
        // placeholder.
        if (wifiInfo == null || !wifiInfo.getSSID().equals(targSSID) || wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) {
            headview.tvRouter.setText(mAppContext.getString(R.string.configchoosedeviceactivity_1));
        } else {
            headview.tvRouter.setText(wifiInfo.getSSID());
        }
    }

    /**
     * Closes without a choice, returning RESULT_CANCELED with an empty intent and using the same
     * slide-down animation.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        AppUtil.finish_(mPActivity, 0, R.anim.activity_close_out_to_botttom);
    }

    @Override
    public void onBackKey() {
        // Removes this activity from the shared ActivityManager stack and finishes without setting
        // a result.
        ActivityManager mangager = ActivityManager.getStackManager();
        mangager.removeActivity(this);
        AppUtil.finish_(mPActivity, 0, R.anim.activity_close_out_to_botttom);
    }

    @EViewGroup(R.layout.config_choose_device_head_layout)
    static class LvHead extends FrameLayout {
        @ViewById
        public TextView tvRouter;

        public LvHead(Context context) {
            super(context);
        }
    }

    /**
     * The adapter is typed for ChooseRouterActivity and builds that activity's generated LvItem_
     * rows, so row layout changes made there also apply here.
     */
    @EBean
    static class Adapter extends AbsSingleTypeLvAdapter<ScanResult, ChooseRouterActivity> {
        @RootContext
        Context mContext;

        @Override
        protected AbsLvItemView<ScanResult, ChooseRouterActivity> onCreateItemView() {
            return ChooseRouterActivity_.LvItem_.build(mContext);
        }
    }

    @EViewGroup(R.layout.config_connect_device_ap_lv_item_layout)
    static class LvItem extends AbsLvItemView<ScanResult, ChooseRouterActivity> {
        @ViewById
        TextView tvSSID;
        @ViewById
        ImageView ivSignal;

        public LvItem(Context context) {
            super(context);
        }

        /**
         * The superclass call runs first, then entity's SSID and signal icon are shown.
         */
        @Override
        public void updateUi(int pos, List<ScanResult> data) {
            super.updateUi(pos, data);
            tvSSID.setText(entity.SSID);
            ivSignal.setImageResource(WifiUtil.calculateSignaLevelDrawableId(entity.level));
        }
    }
}
