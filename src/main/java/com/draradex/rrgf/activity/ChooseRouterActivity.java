/*
 * Lets the user pick a Wi-Fi access point from a scan and hands it back to the calling screen.
 * afterview builds the list with a header that names the currently connected network. It wires
 * pull-to-refresh to startScan and starts a refresh at once. startScan reads one scan list off the
 * main thread, merges adjacent repeats of an SSID and loads the result into the adapter. Tapping a
 * row returns that ScanResult through setResult and closes the screen with a slide-down animation.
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
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

@EActivity(R.layout.choose_router_activity)
public class ChooseRouterActivity extends AbstractActivity {
    private LvHead headview;
    @ViewById(R.id.lv)
    PullToRefreshListView mLv;

    @Bean
    Adapter mWifiLvAdapter;

    /**
     * Created in afterview and used both for the connected-network check and for every scan; the
     * refresh listener that calls startScan is also set there, so no scan can start before it
     * exists.
     */
    private RxWifi rxWifi;

    @AfterViews
    void afterview() {
        rxWifi = new RxWifi(mAppContext);
        headview = ChooseRouterActivity_.LvHead_.build(mAppContext);
        WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
        // A null WifiInfo or any supplicant state other than COMPLETED, such as one still
        // authenticating, counts as not connected and shows the placeholder string instead of an
        // SSID.
        if (wifiInfo == null || wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) {
            headview.tvRouter.setText(mAppContext.getString(R.string.chooserouteractivity_1));
        } else {
            headview.tvRouter.setText(wifiInfo.getSSID());
        }
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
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
                    // added here and is skipped above, and a tap at position 2 maps to adapter
                    // index 0, the first scan result.
                    if (mWifiLvAdapter.getItem(pos - 2) == null) {
                        return;
                    }

                    ScanResult scanResult = mWifiLvAdapter.getItem(pos - 2);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller reads the chosen access point back under the key scanResult, and
                    // ScanResult is Parcelable so it fits in the bundle.
                    bundle.putParcelable("scanResult", scanResult);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    AppUtil.finish_(mPActivity, 0, R.anim.activity_close_out_to_botttom);
                }

            }
        });
        // Puts the list into its refreshing state, which the pull-to-refresh library reports to
        // the listener above, so a scan runs as soon as the screen is built.
        mLv.setRefreshing();
    }


    /**
     * Runs one scan pass and replaces the list contents; onRefreshComplete is called on both
     * completion and error so the refresh indicator stops either way.
     */
    private void startScan() {
        // first() keeps only the first list emitted, so each refresh shows one snapshot rather
        // than staying subscribed to later scans.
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
                    // distinctUntilChanged compares each result only with the one just before it,
                    // so equal SSIDs merge only when adjacent: A, A, B, A becomes A, B, A.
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
                    // The chain is dropped when the activity is destroyed and is subscribed on the
                    // io scheduler. These callbacks run on the main thread, where mLv and the
                    // adapter may be touched.
                    @Override
                    public void onCompleted() {
                        mLv.onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the adapter keeps the list it showed before; only the indicator
                        // is reset.
                        mLv.onRefreshComplete();
                    }

                    @Override
                    public void onNext(List<ScanResult> scanResults) {
                        // toList emits a single list, so this replaces the adapter data once per
                        // refresh.
                        mWifiLvAdapter.setDatas(scanResults);
                    }
                });
    }

    @Override
    public void onBackKey() {
        // Removes this activity from the shared ActivityManager stack, then finishes with the same
        // slide-down animation as a selection but without setting a result.
        ActivityManager mangager = ActivityManager.getStackManager();
        mangager.removeActivity(this);
        AppUtil.finish_(mPActivity, 0, R.anim.activity_close_out_to_botttom);
    }

    @EViewGroup(R.layout.choose_router_head_layout)
    static class LvHead extends FrameLayout {
        @ViewById
        public TextView tvRouter;

        public LvHead(Context context) {
            super(context);
        }
    }

    /**
     * Injected as a bean with the activity as root context; it creates every row through the
     * generated LvItem_ builder.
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
         * The superclass call comes before entity is read; the row then shows the SSID and maps
         * the signal level to an icon through WifiUtil.
         */
        @Override
        public void updateUi(int pos, List<ScanResult> data) {
            super.updateUi(pos, data);
            tvSSID.setText(entity.SSID);
            ivSignal.setImageResource(WifiUtil.calculateSignaLevelDrawableId(entity.level));
        }
    }
}
