/*
 * Shows a summary of one station inside StationMainActivity. It requests the station overview from
 * the server, caches the result both here and on the activity, and fills the portrait row,
 * description, info cards and an embedded production chart from it. It refreshes on view creation,
 * on resume when a shared-preference dirty flag is set, and when it is shown again after
 * isNeedUpdateDueToInstallChanged has been set. When the orientation preference selects landscape,
 * a detector running between onResume and onPause opens a full chart screen once the device turns
 * sideways after being held upright.
 */
package com.draradex.rrgf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.SelfInfoActivity;
import com.draradex.rrgf.activity.StationChartDetailActivity;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.mangager.map.PlantCardManager;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.view.chart.PlantChartView;

import java.util.TimeZone;

public class StationOverviewFragment extends AbstractFragment<StationMainActivity>  {

    TextView tvStationDesc;
    TextView tvName;

    ImageView ivPortrait;
    FrameLayout lyChart;
    LinearLayout lyCardContainer;

    PlantCardManager mPlantCardManager;

    /**
     * Copied from the activity in afterView and used for every request and chart init this
     * fragment makes.
     */
    private long mStationId;
    private PlantChartView plantChartView;
    /**
     * Bit flags for MyOrientationDetector: bit 0 records an upright or unknown reading, bit 1 a
     * sideways one, and both together trigger the landscape chart.
     */
    private byte oriented;
    /**
     * Stays null unless the orientation preference is 1, so every use checks for null first.
     */
    private MyOrientationDetector myOrientationDetector;
    /**
     * Latest successful response. It is null until the first one arrives, which makes the portrait
     * click and the landscape switch do nothing.
     */
    private GetPlantOverviewRetBean mOverviewRetBean;
    LinearLayout linearLayoutPortrait;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.station_overview_frag, container, false);
        // Binding must come first, because afterView adds the chart to lyChart, which ButterKnife
        // only sets here.
        ButterKnife.bind(this, view);
        mPlantCardManager = new PlantCardManager(mPActivity);
        afterView();
        return view;
    }

    void afterView() {
        // Reads the station id from the host activity, so the activity must set stationId before
        // this fragment creates its view.
        mStationId = mPActivity.stationId;
        // The chart is created once here and re-initialised on each response in updateUI; it fills
        // the width and sizes its own height.
        plantChartView = new PlantChartView(mPActivity, null);
        lyChart.addView(plantChartView, new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        onUpdate();
    }

    /**
     * If this is set while the fragment is hidden, the next show reloads the overview and clears
     * the flag. Setting it while the fragment is visible has no effect until it is hidden and
     * shown again.
     */
    public boolean isNeedUpdateDueToInstallChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As on the chart screens: only the landscape setting (1) turns on the detector.
        if (SharedPrefUtil.getInt(mAppContext, SharedPreKey.ORIENTATION, 0) == 1) {
            myOrientationDetector = new MyOrientationDetector(mPActivity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果编辑了电站信息，就需要更新
        if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_PLANTOVERVIEW_DIRTY, false)) {
            // The flag is cleared before reloading, so one edit causes one reload even if the
            // fragment resumes again before the response arrives.
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANTOVERVIEW_DIRTY, false);
            onUpdate();
        }
        // Listening only between onResume and onPause keeps the sensor off while this screen is
        // not in front.
        if (myOrientationDetector != null) {
            myOrientationDetector.enable();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (myOrientationDetector != null) {
            myOrientationDetector.disable();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is cleared right after the request starts, not when it returns.
        if (!hidden && isNeedUpdateDueToInstallChanged) {
            onUpdate();
            isNeedUpdateDueToInstallChanged = false;
        }
    }

    @Override
    public void onUpdate() {
        updateData();
    }

    private void updateData() {
        // Only the success callback is overridden here, so a failed request leaves the previously
        // shown data in place.
        HttpApi.getPlantOverview(mStationId, null, new AbsHttpResponseListener<GetPlantOverviewRetBean>
                (mPActivity) {

            @Override
            protected void onSuccessResultCode(GetPlantOverviewRetBean rb) {
                // The time zone is stored before updateUI, because updateUI passes
                // mPActivity.plantTimezone to the toolbar and the chart. A missing or invalid zone
                // keeps the previous one.
                if (rb.getPower_out() != null && StringUtil.isStringValueValid(rb.getPower_out().getTime_zone())) {
                    mPActivity.plantTimezone = TimeZone.getTimeZone(rb.getPower_out().getTime_zone());
                }
                // The bean is kept on both the fragment and the activity, so the activity can read
                // the same response.
                mOverviewRetBean = rb;
                mPActivity.mOverviewRetBean = rb;
                updateUI(rb);
                mPActivity.energyType = rb.getEnergy_type();//将能量体类型告诉MainActivity
            }

        });
    }

    /**
     * 根据服务端返回的json更新UI
     *
     * @param rb
     */
    public void updateUI(GetPlantOverviewRetBean rb) {
        // A null bean changes nothing on screen.
        if (rb == null) return;

        // The installation type first decides whether the portrait row and chart are shown at all.
        updateUiWithInstallChanged(StationUtil.parseInstallation(rb.getInstallation()));

        //临时缓存货币代码
        if (rb.getCurrency() != null && !TextUtils.isEmpty(rb.getCurrency().getCurrencyCode()))
            SharedPrefUtil.putString(mAppContext, SharedPreKey.CURRENCY_TMP, rb.getCurrency()
                    .getCurrencyCode());

        //这里是保存电站的分享链接
        mPActivity.urlToShare = "http://app.example/html/share/share.html";

        //上面的toolbar
        mPActivity.updateStationNameStatus(rb.getName(), rb.getState(), rb.getPower_out() == null ? null
                : rb.getPower_out().getUpdate_time(), mPActivity.plantTimezone);

        //保存电站介绍
        mPActivity.desc = rb.getAbout();
        // A photo value containing "http" is used as a full URL; any other value is prefixed with
        // getPath(). onSelfInfoClicked repeats the same rule.
        String photoToLoad;
        if (rb.getPhoto() != null && rb.getPhoto().contains("http")) {
            photoToLoad = rb.getPhoto();
        } else {
            String path = rb.getPath();
            photoToLoad = path + rb.getPhoto();
        }
        LoadImageUtil.loadPortrait(photoToLoad, ivPortrait);
        tvName.setText(rb.getNikename());
        // An empty about text falls back to a fixed string resource.
        tvStationDesc.setText(TextUtils.isEmpty(rb.getAbout()) ? mAppContext.getString(R.string.stationoverviewfragment_3) : rb
                .getAbout());

        // The card manager fills lyCardContainer from the same response.
        mPlantCardManager.managePlantCard(lyCardContainer, rb);

        // Each response resets the chart to the daily product view for this station, using the
        // time zone set in onSuccessResultCode.
        plantChartView.init(mStationId, Type.PlantChartDate.DAY, Type.PlantChartItem.PRODUCT,
                StationUtil.parseInstallation(rb.getInstallation()), mPActivity.plantTimezone, false);

        mPActivity.onOwnChanged(rb.getOwner_type());
    }

    private void updateUiWithInstallChanged(Type.InstallationType installationType){
        mPActivity.updateUiWithInstallChanged(installationType);
        // Only NO_IN hides the row and chart. A null or any other type shows both, so a later
        // response can bring them back.
        if (installationType != null && installationType == Type.InstallationType.NO_IN) {
            linearLayoutPortrait.setVisibility(View.GONE);
            lyChart.setVisibility(View.GONE);
        } else {
            linearLayoutPortrait.setVisibility(View.VISIBLE);
            lyChart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the binding when the portrait row is tapped; it does nothing before the first
     * response.
     */
    void onSelfInfoClicked() {
        if (mOverviewRetBean != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("ownerId", mOverviewRetBean.getUid());
            bundle.putInt("ownerType", mOverviewRetBean.getOwner_type());
            bundle.putString("desc", mOverviewRetBean.getSig());
            String stationName = mOverviewRetBean.getNikename();
            // An empty nickname falls back to the logged-in account name from UserDao.
            if (TextUtils.isEmpty(mOverviewRetBean.getNikename())) {
                stationName = UserDao.getInStance().getAccount();
            }
            bundle.putString("name", stationName);
            String portraitUrl = mOverviewRetBean.getPhoto() != null && mOverviewRetBean.getPhoto().contains("http")
                    ? mOverviewRetBean.getPhoto() : mOverviewRetBean.getPath() + mOverviewRetBean.getPhoto();
            bundle.putString("portraitUrl", portraitUrl);
            AppUtil.startActivity_(mPActivity, SelfInfoActivity.class, bundle);
        }
    }

    private void toLandscapeChart() {
        // Without a response there is no installation value to pass, so the switch is skipped.
        if (mOverviewRetBean == null) return;
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", mStationId);
        // The chart's item and date are read at the moment of rotation, so they follow whatever
        // the user last selected in the embedded chart.
        bundle.putSerializable("plantChartItem", plantChartView.getCurrentChartItem
                ());
        bundle.putSerializable("plantChartDate", plantChartView
                .getCurrentChartDate());
        bundle.putSerializable("installation", mOverviewRetBean.getInstallation());
        bundle.putSerializable("plantTimezone", mPActivity.plantTimezone);
        // The request date is only added once the chart has loaded a page; before that, the key is
        // absent from the bundle.
        if (plantChartView.getCurrentPageData()!=null ) {
            bundle.putSerializable("date", plantChartView.getCurrentPageData
                    ().getReqParam().getRequestDate());
        }

        AppUtil.startActivity_(mPActivity, StationChartDetailActivity.class, bundle);
    }

    /**
     * 竖屏、横屏切换的事件监听
     */
    public class MyOrientationDetector extends OrientationEventListener {

        public MyOrientationDetector(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // -1 is reported when the angle is unknown, for example when the device lies flat; it
            // counts as upright here.
            if (orientation == -1) {
                oriented |= (byte) 0b00000001;
                return;
            }
            // The bounds are exclusive, around 90 and 270. Example: readings 5 then 90 give
            // oriented 0b01 then 0b11, so the flags reset to 0 and the chart opens once. A further
            // reading of 90 only sets 0b10 and waits for another upright reading.
            if (orientation > 260 && orientation < 280
                    ||
                    orientation > 80 && orientation < 100) {
                oriented |= (byte) 0b00000010;
                if ((oriented & (byte) 0b00000011) == (byte) 0b00000011) {
                    oriented = 0;
                    toLandscapeChart();
                }
                return;
            }
            // The upright band is exclusive too, so exactly 0, 10, 350 and 359 set nothing, and
            // any angle outside all three cases leaves the flags unchanged.
            if (orientation > 0 && orientation < 10
                    ||
                    orientation > 350 && orientation < 359) {
                oriented |= (byte) 0b00000001;
            }
        }
    }
}
