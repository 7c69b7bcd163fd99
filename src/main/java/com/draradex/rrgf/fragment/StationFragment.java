/*
 * Drives the station list screen inside MainActivity. On each resume, a signed-in user's privacy
 * acceptance is fetched, and only once it is accepted does a refresh call the plant-list API and
 * fill the adapter, whose ItemView rows render name, status, efficiency gauge, income, power and
 * energy. Declining logs the user out and closes the host activity, while a signed-out session
 * gets an empty list with pull disabled. A pop-up ad check runs for signed-out sessions on resume
 * and after any non-empty load; it downloads the image through Glide and shows a dialog only while
 * the fragment is in front on the first tab. For Chinese-language users, a non-empty load also
 * fetches banner ads and binds them through updateAd.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.CurrencykConvertOperator;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.PlantBuildTipActivity;
import com.draradex.rrgf.activity.ScanDataLoggerActivity;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.activity.WebViewActivity;
import com.draradex.rrgf.adapter.BannerImageAdapter;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.animator.HeaderAnimator;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.bean.StationReqParamBean;
import com.draradex.rrgf.constant.LangConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.dialog.CustomPrivacyTipsDialog;
import com.draradex.rrgf.help.PlantStatusHelper;
import com.draradex.rrgf.image.AdImageRequestBean;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.AdServiceimpl;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.reqbean.online.GetPlantListReqbean;
import com.draradex.rrgf.net.retbean.GetStationsRetBean;
import com.draradex.rrgf.net.retbean.GetUserAcceptRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetAdRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.MeasureUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.util.UpdateNoticeUtil;
import com.draradex.rrgf.widget.EfficiencyInstrument;
import com.draradex.rrgf.widget.StationReqParamPicker;
import com.renvozo.adlibrary.AdManager;
import com.renvozo.adlibrary.bean.AdInfo;
import com.renvozo.adlibrary.bean.AdInfoContainer;
import com.yingzhen.tab.FragmentTabHost;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import it.valnetia.stikkyheader.core.StikkyHeaderBuilder;
import it.valnetia.stikkyheader.core.StikkyHeaderPulltorefreshListView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationFragment extends AbstractFragment<MainActivity> {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.reqparam_picker)
    StationReqParamPicker reqParamPicker;
    @BindView(R.id.lv)
    PullToRefreshListView mLv;
    /**
     * Created lazily by whichever of checkIsNeedToPrivacyPre or toAgree runs first, then reused
     * for both the acceptance query and the acceptance update.
     */
    private UserServiceImpl userService;
    /**
     * Result of the latest acceptance query; it keeps its previous value when the server returns a
     * null bean.
     */
    boolean isAccepted = false;
    /**
     * True while the privacy dialog is open; onResume skips handUiByUid then, so returning from
     * the policy page does not start another query or stack a second dialog.
     */
    private boolean isShowDialog = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.station_frag, container, false);
        // Views must be bound before afterView, which attaches listeners to mLv and
        // reqParamPicker.
        ButterKnife.bind(this,view);
        afterView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFront gates showing the pop-up ad when its image download finishes, since the download
        // can complete after the fragment has been paused.
        isFront=true;
        new UpdateNoticeUtil().initUpdate(mPActivity);
        if(!isShowDialog) {
            handUiByUid();
        }
        // Only signed-out sessions (uid 0) check for the pop-up ad here; signed-in users reach
        // beginToCheckAd after a non-empty station load in doUpdate.
        if(UserDao.getInStance().getUid()==0){
            beginToCheckAd();
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Repeats the signed-out ad check when the host signals an update, with the same guards as
        // onResume.
        if(UserDao.getInStance().getUid()==0){
            beginToCheckAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    /**
     * Requests the pop-up ad only when no ad dialog is currently showing, the host's first tab is
     * selected (a missing tab host counts as tab 0), and the app language is Chinese; otherwise
     * nothing happens.
     */
    private void beginToCheckAd() {
        FragmentTabHost fragmentTabHost = mPActivity.fragmentTabHost;
        int currentTab = fragmentTabHost == null ? 0 : fragmentTabHost.getCurrentTab();
        if ((adManager == null || !adManager.isShowing()) && currentTab == 0) {
            int localInt = AppUtil.getLanInt(mAppContext);
            if (localInt == LangConstant.LANGUAGE_ZH) {
                checkShouldShowAd();
            }
        }
    }

    private void handUiByUid() {
        long uid =  UserDao.getInStance().getUid();
        // A positive uid means signed in: the picker and pull-from-start refresh are enabled, and
        // loading waits for the privacy check.
        if(uid>0) {
            reqParamPicker.setVisibility(View.VISIBLE);
            mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            checkIsNeedToPrivacyPre(uid);
        }else {
            reqParamPicker.setVisibility(View.GONE);
            mLv.setMode(PullToRefreshBase.Mode.DISABLED);
            // Signed out: a fresh adapter with no data replaces any rows left from an earlier
            // account, and the create-station empty view is shown instead.
            mAdapter = new Adapter(mPActivity);
            mAdapter.setDatas(null);
            mLv.setAdapter(mAdapter);
            mLyEmptyViewToCreate.setVisibility(View.VISIBLE);
        }

    }
    private void checkIsNeedToPrivacyPre(final long uid) {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        // The server's isAccept value counts as accepted only when it converts to 1; the branch in
        // checkIsNeedToPrivacy then runs with that result.
        userService.getUserPrivacyInfo().subscribe(new CommonSubscriber<GetUserAcceptRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetUserAcceptRetBean bean) {
                if(bean!=null){
                    StationFragment.this.isAccepted = StringUtil.getIntValue(bean.getIsAccept()) == 1;
                }
                checkIsNeedToPrivacy(uid);
            }
        });
    }
    private void checkIsNeedToPrivacy(final long uid) {
        // Chooses between the blocking privacy dialog and loading the station list, based on the
        // flag just fetched.
        if(!isAccepted) {
            showPrivacyDialog(uid);
        }else{
            updateStationList(uid);
        }
    }
    private void updateStationList(long uid) {
        if(mLv!=null) {
            // setRefreshing(false) starts a refresh without scrolling the list; the
            // pull-to-refresh library then calls the listener set in afterView, which is how
            // doUpdate is reached with the picker's current parameters.
            mLv.setRefreshing(false);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, false);
        }
    }
    private void showPrivacyDialog(final long uid) {
        isShowDialog = true;
        // The dialog cannot be dismissed by the back key or an outside touch, so the user must
        // agree or leave, and each button clears isShowDialog before acting. The text link opens
        // the policy page and leaves the dialog open.
        new CustomPrivacyTipsDialog.Builder(mPActivity).setCancelByBackKey(false)
                .setCancelOnTouchOutSide(false)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isShowDialog = false;
                        toAgree(uid);
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isShowDialog = false;
                        toLeave();
                    }
                })
                .setTextView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toPrivacy();
                    }
                }).create().show();
    }
    private void toPrivacy() {
        String urlStr = "";
        int localInt = AppUtil.getLanInt(mAppContext);
        // Picks the Chinese policy page for the Chinese setting; every other language gets the
        // English page.
        if (localInt == LangConstant.LANGUAGE_ZH) {
            urlStr = "http://www.vendor.example/privacy.html";
        } else {
            urlStr = "http://www.vendor.example/en/privacy.html";
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", urlStr);
        bundle.putString("title", mAppContext.getString(R.string.custom_privacy_tips_dialog_1));
        AppUtil.startActivity_(mPActivity, WebViewActivity.class, bundle);
    }
    private void toLeave() {
        // On a successful logout, the one-plant shortcut flag is set, so the next non-empty load
        // with exactly one station opens that station directly. onFinish then clears account data
        // and closes the host activity.
        HttpApi.loginOut(null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(BaseResponseBean bean) {
                SharedPrefUtil.putBoolean(mAppContext,
                        SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT, true);
            }
            @Override
            protected void onFinish() {
                super.onFinish();
                AppUtil.doAccountClear();
                AppUtil.finish_(mPActivity);
            }
        });
    }
    private void toAgree(final long uid) {
        if (userService == null) {
            userService = new UserServiceImpl(mPActivity);
        }
        // Records acceptance on the server. Success shows a toast and reloads the list; an error
        // shows a toast and restarts the acceptance query, which brings the dialog back if the
        // server still reports no acceptance.
        userService.setUserPrivacy(uid)
                .subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseResponseBean bean) {
                        ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.station_frag_3), -1);
                        updateStationList(uid);
                    }

                    @Override
                    protected void onErrorReturn(int errorCode) {
                        super.onErrorReturn(errorCode);
                        ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.station_frag_4), -1);
                        checkIsNeedToPrivacyPre(uid);
                    }
                });
    }

    @BindView(R.id.tv_no_plants_tip)
    TextView tvNoPlantsTip;
    @BindView(R.id.ly_empty_view_to_create)
    ViewGroup mLyEmptyViewToCreate;
    Adapter mAdapter;

    void afterView() {
        mAdapter = new Adapter(mPActivity);
        mLv.setAdapter(mAdapter);
        // Every pull, and every programmatic setRefreshing call, reloads with whatever scope and
        // sort type the picker currently holds.
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                doUpdate(reqParamPicker.getReqParam());
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is the list position minus two, so this handler assumes two
                // rows come before the first station; a tap at list position 2 opens the station
                // at adapter index 0.
                GetStationsRetBean.ListEntity bean = mAdapter.getDatas().get(position-2);
                Bundle b = new Bundle();
                // StationMainActivity receives the station id and coordinates under these exact
                // keys.
                b.putLong("stationId", bean.getPlant_id());
                b.putFloat("latitude", bean.getLatitude());
                b.putFloat("longtitude", bean.getLongtitude());
                AppUtil.startActivity_(mPActivity, StationMainActivity.class, b);
            }
        });
        reqParamPicker.setOnParamChangedListener(new StationReqParamPicker.OnParamChangedListener() {
            @Override
            public void onParamChanged(StationReqParamBean param) {
                // A scope or sort change reloads through the same refresh path as a pull.
                mLv.setRefreshing(false);
            }
        });
    }
    private void doUpdate(final StationReqParamBean param) {
        // Hides the empty view before the request; an empty result or onFailed shows it again.
        mLyEmptyViewToCreate.setVisibility(View.GONE);
        HttpApi.getPlantList(new GetPlantListReqbean(param.getScope(), param.getSortType()), null, new AbsHttpResponseListener<GetStationsRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetStationsRetBean data) {
                super.onSuccessResultCode(data);
                // A missing or empty list shows the create-station view, hides the banner, stops
                // the sticky header from collapsing on scroll, and gives the list a 48 dp top
                // margin.
                if(data==null||data.getList()==null||data.getList().size()==0){
                    mAdapter.setDatas(null);
                    mLyEmptyViewToCreate.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                    stikkyHeaderListView.setEnableScrollDown(false);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLv.getLayoutParams();
                    layoutParams.setMargins(0,MeasureUtil.dip2px(mAppContext,48),0,0);
                    mLv.setLayoutParams(layoutParams);
                }else {
                    mAdapter.setDatas(data.getList());
                    mLyEmptyViewToCreate.setVisibility(View.GONE);
                    // The one-station shortcut applies only when there is exactly one entry and
                    // the flag set by toLeave is on. Any other count, or the flag being off, shows
                    // the list normally: the margin returns to 0, sticky scrolling is on, and the
                    // banner and ad checks run. For example, three stations with the flag on still
                    // show the list.
                    if(data==null||data.getList()==null||data.getList().size()!=1
                            || !SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT,false)) {
                        stikkyHeaderListView.setEnableScrollDown(true);

                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLv.getLayoutParams();
                        layoutParams.setMargins(0,MeasureUtil.dip2px(mAppContext,0),0,0);
                        mLv.setLayoutParams(layoutParams);

                        checkShouldShowBanner();
                        beginToCheckAd();
                    }else{
                        // Opens the only station directly, with the same extras as a row tap.
                        GetStationsRetBean.ListEntity bean = mAdapter.getDatas().get(0);
                        Bundle b = new Bundle();
                        b.putLong("stationId", bean.getPlant_id());
                        b.putFloat("latitude", bean.getLatitude());
                        b.putFloat("longtitude", bean.getLongtitude());
                        AppUtil.startActivity_(mPActivity, StationMainActivity.class, b);
                    }
                    // Clearing the flag after every non-empty result makes the shortcut fire at
                    // most once each time toLeave sets it.
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT, false);
                }
            }

            @Override
            protected void onFailed() {
                super.onFailed();
                // A failed request empties the list and shows the empty view; the banner, the
                // margin and the sticky-scroll setting keep their previous state.
                mLyEmptyViewToCreate.setVisibility(View.VISIBLE);
                mAdapter.setDatas(null);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Stops the refresh indicator started by a pull or by setRefreshing.
                if(mLv!=null) {
                    mLv.onRefreshComplete();
                }
            }
        });
    }
    void addStation(){
        // The build-tip preference defaults to true, so the tip activity is shown until that
        // preference is stored as false; after that, adding goes straight to data-logger scanning.
        if(!SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_PLANT_BUILD_TIP,true)){
            ScanDataLoggerActivity.startFrom(mPActivity);
        }else{
            PlantBuildTipActivity.startFrom(mPActivity);
        }
    }
    /**
     * Binds one station row; every value shown is read from entity after super.updateUi has run.
     */
    static class ItemView extends AbsLvItemView<GetStationsRetBean.ListEntity,Activity>{
        @BindView(R.id.iv)       ImageView iv;
        @BindView(R.id.tv_name)   TextView tvName;
        @BindView(R.id.tv_status)   TextView tvStatus;
        @BindView(R.id.m_instrument)  EfficiencyInstrument mInstrument;
        @BindView(R.id.tv_t_income)  TextView tvTIncome;
        @BindView(R.id.tv_power)     TextView tvPower;
        @BindView(R.id.tv_t_energy)  TextView tvTEnergy;
        public ItemView(Context context, int mLayoutResId) {
            super(context, mLayoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends GetStationsRetBean.ListEntity> listData) {
            super.updateUi(position, listData);
            // The thumbnail path is entity's path followed by its first picture name, or the bare
            // path when url is null; a default station drawable is passed along for the image
            // load.
            LoadImageUtil.loadStationPicThumb(entity.getPath() + (entity.getUrl() == null ? "" : entity.getUrl().getPic_1()), R.drawable.ic_stationpic_defalut_rect, iv);

            // Offline stations get a zero-saturation filter. The else branch resets it, so a view
            // bound earlier to an offline station does not stay gray.
            if (entity.getState() == Type.StationStatus.OFF_LINE) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0); //饱和度为0,也就是不饱和
                ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(matrix);
                iv.setColorFilter(grayFilter);
            } else {
                iv.setColorFilter(null);
            }

            tvName.setText(entity.getName());
            // A normal state hides the status label; every other state shows text, icon and colour
            // chosen by PlantStatusHelper for that state.
            if(entity.getState()!= Type.StationStatus.NORMAL){
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(PlantStatusHelper.parseStationStatus(entity.getState(),false));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(PlantStatusHelper.parseStationStatusDrawableRes(entity.getState(),false),0,0,0);
                tvStatus.setTextColor(PlantStatusHelper.parseStationStatusColorForCircle(entity.getState()));
            }else{
                tvStatus.setVisibility(View.GONE);
            }

            // The gauge shows the rate only when the power value is valid. A rate that fails float
            // conversion still shows its text, but the gauge ratio is set to 0.
            if(entity.getPower().isValid) {
                mInstrument.setText1(entity.getRate().toPercentSpanStr(16, 10));
                try {
                    mInstrument.setRatio(entity.getRate().toFloat());
                } catch (NumberFormatIncorrectException e) {
                    e.printStackTrace();
                    mInstrument.setRatio(0);
                }
            }else{
                mInstrument.setText1("--");
                mInstrument.setRatio(0);
            }

            // Stations whose installation parses as STORAGE always show "--" for daily income.
            Type.InstallationType type = StationUtil.parseInstallation(entity.getInstallation());
            if(type != Type.InstallationType.STORAGE) {
                if (entity.getIncome_day().isValid()) {
                    try {
                        BigDecimal bigdecimal = BigDecimalUtils.valueOfString(entity.getIncome_day().toString());
                        // Without a currency code, the default currency formatting is used; with
                        // one, an operator set to that code is passed in. An income string that
                        // fails to parse shows "--".
                        if (entity.getCurrency() == null || TextUtils.isEmpty(entity.getCurrency().getCurrencyCode())) {
                            tvTIncome.setText(CurrencyUtils.convertCurrency(mAppContext, bigdecimal, 12, 8));
                        } else {
                            CurrencykConvertOperator operator = new CurrencykConvertOperator();
                            operator.setCurrency(entity.getCurrency().getCurrencyCode());
                            tvTIncome.setText(CurrencyUtils.convertCurrency(mAppContext, bigdecimal, 12, 8, operator));
                        }
                    } catch (NumberFormatIncorrectException e) {
                        e.printStackTrace();
                        tvTIncome.setText("--");
                    }
                } else {
                    tvTIncome.setText("--");
                }
            }else{
                tvTIncome.setText( "--");
            }
            // Capacity, power and daily energy are formatted by their own value types whatever the
            // state; only the power text colour depends on the state.
            mInstrument.setText2(entity.getCapacity().toCapacityBaseOnKwp(12,6));
            tvPower.setText(entity.getPower().toPowerSpanStr(15,10));
            tvTEnergy.setText(entity.getEnergy_day().toEnergySpanStr(12,8));

            tvPower.setTextColor(PlantStatusHelper.parseStationStatusColorForPower(entity.getState()));
        }
    }
    /**
     * Single-type adapter that inflates station_list_lv_item and binds each row through ItemView.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetStationsRetBean.ListEntity,Activity>{
        public Adapter(Activity context) {
            super(context, ItemView.class, R.layout.station_list_lv_item);
        }
    }
    /**
     * Frame layout that only inflates find_frg_lv_bottom_white.
     */
    static class LvBottomWhite extends AbsFrameLayout {

        public LvBottomWhite(Context context) {
            super(context, null, R.layout.find_frg_lv_bottom_white);
        }
    }

    /**
     * doUpdate calls this on every load result, so it stays null until onActivityCreated has run.
     */
    private StikkyHeaderPulltorefreshListView stikkyHeaderListView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HeaderAnimator headerAnimator = new HeaderAnimator(mPActivity);

        // The header is looked up by id inside the fragment's root view, so this needs
        // onCreateView to have returned. The header can shrink down to
        // min_height_header_materiallike while HeaderAnimator animates it.
        stikkyHeaderListView = (StikkyHeaderPulltorefreshListView) StikkyHeaderBuilder.stickTo(mLv)
                .setHeader(R.id.header, (ViewGroup) getView())
                .minHeightHeaderDim(R.dimen.min_height_header_materiallike)
                .animator(headerAnimator)
                .build();

    }

    private AdServiceimpl adService;
    /**
     * Last banner list passed to updateAd; the click and page listeners use the parameter captured
     * at that call.
     */
    private List<AdImageRequestBean> imageRequestBeans;

    private void checkShouldShowBanner() {
        int localInt = AppUtil.getLanInt(mAppContext);
        // Banner ads are requested only for Chinese-language users. Request errors are ignored,
        // and the banner keeps its current visibility.
        if (localInt!= LangConstant.LANGUAGE_ZH) {
            return;
        }
        adService =new AdServiceimpl(mPActivity);
        adService.getAd(13)
                .subscribe(new CommonSubscriber<GetAdRetBean>(mPActivity) {
                    @Override
                    protected void onErrorReturn(int errorCode) {
                    }

                    @Override
                    protected void onRightReturn(GetAdRetBean bean) {
                        // A non-empty response shows the banner and keeps only entries whose
                        // picture path suits the language: paths containing "en" when English is
                        // set, paths without it otherwise, and null paths are dropped. For
                        // example, in Chinese, "a/en/1.png" and "a/2.png" keep only the second.
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            banner.setVisibility(View.VISIBLE);
                            String pic;
                            List<AdImageRequestBean> imageRequestBeans = new ArrayList<AdImageRequestBean>();
                            for (GetAdRetBean.ListEntity adEntity : bean.getList()) {
                                pic = adEntity.getPic();
                                if (AppUtil.getLanInt(mAppContext) == LangConstant.LANGUAGE_EN) {
                                    if(pic!=null&&pic.contains("en")) {
                                        imageRequestBeans.add(new AdImageRequestBean(adEntity.getPic(), adEntity.getUrl(), adEntity.getName()));
                                    }
                                }else{
                                    if (pic != null && !pic.contains("en")) {
                                        imageRequestBeans.add(new AdImageRequestBean(adEntity.getPic(), adEntity.getUrl(), adEntity.getName()));
                                    }
                                }
                            }
                            updateAd(imageRequestBeans);
                        }

                    }
                });
    }

    public void updateAd( final List<AdImageRequestBean> imageRequestBeans) {
        this.imageRequestBeans = imageRequestBeans;
        // A null or empty list removes the click listener, but the images are still reset and the
        // banner restarted below.
        if(imageRequestBeans==null||imageRequestBeans.isEmpty()){
            banner.setOnBannerListener(null);
        }else {
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A click is ignored when the position is past the list or the entry has no
                    // link. Otherwise, for example, a link "x?a=1" with uid 42 opens as
                    // "x?a=1&userId=42&platformType=10&companyId=&fromApp=android", and userId is
                    // left empty when uid is 0.
                    if (imageRequestBeans != null && imageRequestBeans.size() > position && !TextUtils.isEmpty(imageRequestBeans.get(position).getAdUrl())) {
                        Map<String, String> eventProps = new HashMap<>();
                        if(imageRequestBeans.get(position).getTitle()!=null){
                            eventProps.put("banner广告名称",imageRequestBeans.get(position).getTitle());
                        }

                        String thisUrl = imageRequestBeans.get(position).getAdUrl();
                        long uid = UserDao.getInStance().getUid();
                        Uri uri = Uri.parse(thisUrl);
                        Uri.Builder builder =uri.buildUpon();
                        builder.appendQueryParameter("userId",uid==0?"":uid+"")
                                .appendQueryParameter("platformType","10")
                                .appendQueryParameter("companyId","")
                                .appendQueryParameter("fromApp","android");
                        String finalUrl = builder.toString();

                        Bundle bundle = new Bundle();
                        bundle.putString("url", finalUrl);
                        bundle.putString("title", imageRequestBeans.get(position).getTitle());
                        // WebViewActivity is told to return to MainActivity when its page is left.
                        bundle.putSerializable("backToActivity", MainActivity.class);
                        AppUtil.startActivity_(mPActivity, WebViewActivity.class, bundle);

                    }

                }
            });
        }
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (imageRequestBeans != null && imageRequestBeans.size() > position) {
                    Map<String, String> eventProps = new HashMap<>();
                    if(imageRequestBeans.get(position).getTitle()!=null){
                        eventProps.put("banner广告名称",imageRequestBeans.get(position).getTitle());
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The loader and then the images are set before start, so the banner displays the new list
        // through BannerImageAdapter.
        banner.setImageLoader(new BannerImageAdapter());
        banner.setImages(imageRequestBeans);
        banner.start();
    }

    /**
     * Set by showAd; beginToCheckAd reads isShowing so a second ad dialog is not opened over a
     * visible one.
     */
    private AdManager adManager;
    private boolean isFront = false;
    /**
     * Ad chosen by the latest pop-up request; toAdDetail reads this field, not the argument passed
     * to showAd.
     */
    private GetAdRetBean.ListEntity adEntity;
    private void checkShouldShowAd() {
        adService = new AdServiceimpl(mPActivity);
        adService.getAd(15)
                .subscribe(new CommonSubscriber<GetAdRetBean>(mPActivity) {
                    @Override
                    protected void onErrorReturn(int errorCode) {

                    }

                    @Override
                    protected void onRightReturn(GetAdRetBean bean) {
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            // Only the first returned ad is used. A missing LAST_AD_DATE lets the
                            // ad proceed; a stored yyyy-MM-dd date is compared with the current
                            // date by day of year.
                            adEntity = bean.getList().get(0);
                            String value =  SharedPrefUtil.getString(mAppContext, SharedPreKey.LAST_AD_DATE);
                            if(!TextUtils.isEmpty(value)) {
                                Date date = DateTimeUtil.getDateFromTimeStr(value, "yyyy-MM-dd");
                                Date currentDate = DateTimeUtil.getCurrentDate();
                                // the pop-up ad is shown at most once a day
                                boolean isSameDay = DateTimeUtil.isSameField(date, currentDate, Calendar.DAY_OF_YEAR);
                                if(!isSameDay){
                                    checkAdHasDownloadOrShow(adEntity);
                                }
                            }else{
                                checkAdHasDownloadOrShow(adEntity);
                            }
                        }

                    }
                });

    }
    /**
     * Prefetches the ad image into Glide's disk cache at high priority and shows the ad only once
     * the file is ready. Nothing happens for a null entry or picture, or when the download fails;
     * both callbacks return false, so Glide's own handling continues.
     */
    private void checkAdHasDownloadOrShow(final GetAdRetBean.ListEntity adEntity){
        if (adEntity != null && adEntity.getPic() != null) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            Glide.with(mAppContext)
                    .downloadOnly()
                    .apply(options)
                    .load(adEntity.getPic())
                    .listener(new RequestListener<File>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<File> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                            // The download is asynchronous, so by now the activity may be
                            // finishing or the fragment may have been paused.
                            if (mPActivity != null && !mPActivity.isFinishing() && isFront) {
                                showAd(adEntity);
                            }
                            return false;
                        }
                    })
                    .submit();
        }
    }

    private void showAd(final GetAdRetBean.ListEntity adEntity) {
        FragmentTabHost fragmentTabHost = mPActivity.fragmentTabHost;
        int currentTab = fragmentTabHost == null ? 0 : fragmentTabHost.getCurrentTab();
        // Rechecks the tab because the user may have switched tabs while the image was
        // downloading.
        if(currentTab!=0){
            return;
        }
        // One AdInfo carries the name and picture; the container adds the button text.
        List<AdInfo> listAdInfor = new ArrayList<AdInfo>();
        AdInfo adInfo = new AdInfo();
        adInfo.setTitle(adEntity.getName());
        adInfo.setActivityImg(adEntity.getPic());
        listAdInfor.add(adInfo);
        AdInfoContainer infoContainer = new AdInfoContainer(adEntity.getButtontext(),listAdInfor);
        adManager = new AdManager(mPActivity, infoContainer, new AdManager.OnImageLoadStatusListener() {
            @Override
            public void onImageLoadSuccessed(AdInfo adInfo) {
                Map<String, String> eventProps = new HashMap<>();
                if(adEntity!=null){
                    eventProps.put("开屏广告名称",adEntity.getName());
                }
                // Today's date is stored only when the dialog's image actually loads, so a failed
                // load lets the ad be tried again on a later resume the same day.
                SharedPrefUtil.putString(mAppContext, SharedPreKey.LAST_AD_DATE, DateTimeUtil.getCurrentDateStr("yyyy-MM-dd"));
            }
            @Override
            public void onImageLoadFailed(AdInfo adInfo, Exception e) {
            }
        });
        // Both the image and the action button open the same detail page.
        adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
            @Override
            public void onImageClick(View view, AdInfoContainer adInfo) {
                toAdDetail();

            }
        });
        adManager.setOnActionClickListener(new AdManager.OnActionClickListener() {
            @Override
            public void onImageClick(View view, AdInfoContainer container) {
                toAdDetail();
            }
        });
        adManager.showAdDialog(-11);


    }
    private void toAdDetail() {
        // Does nothing when the chosen ad has no link; otherwise it builds the same tagged URL as
        // a banner click and titles the page with the ad name.
        if (adEntity != null && !TextUtils.isEmpty(adEntity.getUrl())) {
            Map<String, String> eventProps = new HashMap<>();
            if(adEntity!=null){
                eventProps.put("首页弹出式广告-自定义按钮",adEntity.getName());
            }
            String thisUrl = adEntity.getUrl();
            long uid = UserDao.getInStance().getUid();
            Uri uri = Uri.parse(thisUrl);
            Uri.Builder builder =uri.buildUpon();
            builder.appendQueryParameter("userId",uid==0?"":uid+"")
                    .appendQueryParameter("platformType","10")
                    .appendQueryParameter("companyId","")
                    .appendQueryParameter("fromApp","android");
            String finalUrl = builder.toString();

            Bundle bundle = new Bundle();
            bundle.putString("url", finalUrl);
            bundle.putString("title", adEntity.getName());
            bundle.putSerializable("backToActivity", MainActivity.class);

            AppUtil.startActivity_(mPActivity, WebViewActivity.class, bundle);
        }
    }
}
