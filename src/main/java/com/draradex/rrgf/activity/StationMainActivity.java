/*
 * Shows one station's main screen: a header with weather, sunrise and sunset, name and status, a
 * picture slider, and a frame that swaps between intro, overview and device-list fragments chosen
 * by two mirrored tab indicators. The station id comes from the "stationId" extra, or from the
 * plantId query parameter when the intent uses the "rrgf" scheme, and every request and launched
 * screen is keyed on it. Weather and pictures load in afterView, and again on each
 * pull-to-refresh, which also calls onUpdate on the visible fragment. Public methods such as
 * updateUiWithInstallChanged, updateStationNameStatus and onOwnChanged let other code push data
 * into the header. Popups offer edit, delete, settings and sharing an image to QQ, and several
 * activity results start a refresh through setRefreshing.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.fragment.DeviceListFragment;
import com.draradex.rrgf.fragment.StationIntroFragment;
import com.draradex.rrgf.fragment.StationOverviewFragment;
import com.draradex.rrgf.help.PlantStatusHelper;
import com.draradex.rrgf.image.ImageRequestBean;
import com.draradex.rrgf.image.PlantPicViewPagerImageReqBean;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.BasePlantIdUidReqBean;
import com.draradex.rrgf.net.retbean.GetStationConditionRetBean;
import com.draradex.rrgf.net.retbean.WeatherDetailBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.newpop.PlantSharePop;
import com.draradex.rrgf.pop.StationPop;
import com.draradex.rrgf.pop.TipRightPop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.ImageUtil;
import com.draradex.rrgf.util.JsonUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.UpdateNoticeUtil;
import com.draradex.rrgf.view.SliderLayout;
import com.draradex.rrgf.widget.SubImageButton;
import com.draradex.rrgf.widget.SubScrollView;
import com.draradex.rrgf.widget.TabIndicator;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class StationMainActivity extends AbstractActivity {
    /**
     * Holds -1 when the intent carries no "stationId" extra, and may be replaced by a deep-link
     * plantId in afterView before any request is made.
     */
    public long stationId;
    /**
     * Request code matched in onActivityResult; a result with it refreshes only when
     * IS_PLANT_PHOTO_DIRTY is set.
     */
    private final int REQUEST_PHOTO_DETAIL = 0;
    ViewGroup mLyroot;

    FrameLayout lyHead;

    ImageView ivWeather;

    TextView tvTemp;

    TextView tvRichu;

    TextView tvRiluo;

    TextView tvName;
    SubImageButton btnShare;
    SliderLayout slider;

    TextView tvStatus;


    public SubScrollView mScrollView;

    /**
     * mTabIndicator1 is the copy that appears only after the scroll view passes its toggle
     * position; the two indicators are kept on the same tab by their listeners.
     */
    TabIndicator mTabIndicator1;
    TabIndicator mTabIndicator2;
    FrameLayout frg;

    /**
     * 告警btn
     */
    FrameLayout mLyMsg;

    TextView tvUpdateStatus;
    /**
     * 告警icon
     */
    ImageButton btnAlert;
    public String desc;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Fragment now visible; switchToFrag hides it before showing the next one, and pull-to-refresh
     * calls onUpdate on it, so initFragment must have set it first.
     */
    private AbstractFragment mCurFragment;

    private StationIntroFragment mStationIntroFrag;
    public StationOverviewFragment mStationOverviewFrag;

    private DeviceListFragment mDeviceFragment;

    private StationPop mStationPop;
    private TipRightPop tipRightPop;
    /**
     * 中控类型， 标识电站参数用的
     */
    public int energyType;

    /**
     * 电站所在时区
     */
    public TimeZone plantTimezone = TimeZone.getDefault();


    /**
     * 业主类型
     */
    public int ownerType = -1;

    /**
     * 当前的电站安装状态
     */
    public Type.InstallationType currentInstallationType;

    /**
     * 电站状态， 用于显示顶部具体告警
     */
    private Type.StationStatus plantStatus;

    /**
     * 当前电站信息总览， 在用于分享
     */
    public GetPlantOverviewRetBean mOverviewRetBean;
    /**
     * Last weather response, kept so onShareClicked can build its weather text and date without
     * another request.
     */
    private GetStationConditionRetBean weatherRetBean;
    public String urlToShare;
    private PlantSharePop mSharePop;

    public Tencent mTencent;
    /**
     * Set only from pic_1, and reset to null on each successful picture response, so sharing gets
     * null when the first slot is empty.
     */
    private String imageUrlToShare;
    private List<PlantPicViewPagerImageReqBean> imageRequestBeans = new ArrayList<>();
    private List<PhotoWallItemBean> itemBeanList = new ArrayList<PhotoWallItemBean>();
    /**
     * updateSlider clears this at its start, so once afterView has run, every onResume reloads the
     * pictures.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // delay runs on RxJava's computation scheduler, so observeOn brings the tip back to the
        // main thread before it touches the popup.
        Observable.just(1).delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        showTip();
                    }
                });
        if (!isFirst) {
            updateSlider();
        }
    }

    /**
     * Shows the tip once per stored preference: IS_SHOW_BIND_COMPANY_TIP defaults to true and is
     * set to false right after showing; the popup anchors under mTabIndicator2 when it is visible,
     * otherwise under mTabIndicator1.
     */
    void showTip() {
        if (tipRightPop != null
                && !tipRightPop.isShowing()
                && SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_BIND_COMPANY_TIP, true)) {
            if (mTabIndicator2.getVisibility() == View.VISIBLE) {
                tipRightPop.showAsDropDown(mTabIndicator2);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SHOW_BIND_COMPANY_TIP, false);
            } else {
                tipRightPop.showAsDropDown(mTabIndicator1);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SHOW_BIND_COMPANY_TIP, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of -1 remains when the extra is absent.
        stationId = getIntent().getLongExtra("stationId", -1);
        setContentView(R.layout.station_main_activity);

        ARouter.getInstance().inject(this);

        // Binding must follow setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
        afterView();
    }

    void afterView() {
        ActivityManager.getStackManager().pushActivity(this);
        String scheme = getIntent().getScheme();
        // A deep link with the "rrgf" scheme turns off the jump-when-only-one-plant preference and
        // takes the station id from the plantId query parameter; for example a plantId of 42 sets
        // stationId to 42, while a missing or non-numeric value makes parseLong throw, which is
        // handled and leaves the extra's value in place.
        if (!TextUtils.isEmpty(scheme)) {
            if (scheme.equals("rrgf") == true) {
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT, false);
                String dataStr = getIntent().getDataString();
                if (!TextUtils.isEmpty(dataStr)) {
                    Uri url = Uri.parse(dataStr);
                    if (url != null) {
                        try {
                            stationId = Long.parseLong(url.getQueryParameter("plantId"));
                        } catch (Exception e) {
                            ExceptionUtil.handleException(e);
                        }
                    }
                }
            }
        }

        tipRightPop = new TipRightPop(this, getResources().getString(R.string.ord_create_order_tips), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipRightPop != null) {
                    if (tipRightPop.isShowing()) {
                        tipRightPop.dismiss();
                    }
                }
            }
        });


        // initFragment shows the overview fragment, which is position 1, so both indicators are
        // set to 1 to match it.
        initFragment();
        mTabIndicator1.setIndicatorByHand(1);
        mTabIndicator2.setIndicatorByHand(1);
        // Each indicator switches the fragment and then mirrors the position onto the other
        // indicator, so the sticky copy and the inline one never disagree.
        mTabIndicator1.setIndicatorListener(new TabIndicator.IndicatorClickedListener() {
            @Override
            public void onIndicatorClicked(int pos) {
                switchToFrag(pos);
                mTabIndicator2.setIndicatorByHand(pos);
            }
        });

        mTabIndicator2.setIndicatorListener(new TabIndicator.IndicatorClickedListener() {
            @Override
            public void onIndicatorClicked(int pos) {
                switchToFrag(pos);
                mTabIndicator1.setIndicatorByHand(pos);
            }
        });
        // Hides or shows the sticky indicator as scrolling crosses the toggle position; while the
        // install type is unknown or NO_IN the indicator stays as updateUiWithInstallChanged left
        // it.
        mScrollView.setOnScrollOverTogglePosListener(new SubScrollView.ScrollOverTogglePosListener() {
            @Override
            public void onScrollOverTogglePos(int togglePos) {
                // 当用户的电站未安装，此控件不显示
                if (currentInstallationType == null
                        || (currentInstallationType != null && currentInstallationType == Type.InstallationType.NO_IN)) {
                    return;
                }

                if (togglePos == 1) {// 向下滚动到了指定的位置
                    mTabIndicator1.setVisibility(View.VISIBLE);
                } else if (togglePos == -1) {// 向上滚动到了指定的位置
                    mTabIndicator1.setVisibility(View.GONE);
                }
            }
        });

        // Refresh reloads weather and pictures and asks the visible fragment to update;
        // updateSlider's onFinish ends the refresh spinner, and onFinishPullRefresh exists for
        // other callers.
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>(){

            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                updateWeatherData();
                updateSlider();
                mCurFragment.onUpdate();
            }
        });

        mStationPop = new StationPop(mPActivity);
        mStationPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                // Edit jumps to the intro tab (position 0) and syncs both indicators; delete waits
                // for the server before marking the plant list stale and finishing; setPlant opens
                // the settings screen.
                switch (popAction.getActionType()) {
                case StationPop.ActionType.editStation:
                    // 切换桢布局
                    switchToFrag(0);
                    mTabIndicator2.setIndicatorByHand(0);
                    mTabIndicator1.setIndicatorByHand(0);
                    break;
                case StationPop.ActionType.delStation:
                    HttpApi.deletePlant(new BasePlantIdUidReqBean(stationId), mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onSuccessResultCode(BaseResponseBean ret) {
                            // Flag tells other screens the plant list changed, since this station
                            // no longer exists after a successful delete.
                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, true);
                            AppUtil.finish_(mPActivity);
                        }
                    });
                    break;
                case StationPop.ActionType.setPlant:
                    PlantSetActivity.startFrom(mPActivity, stationId, energyType);
                default:
                    break;
                }
            }
        });

        mSharePop = new PlantSharePop(mPActivity, R.style.sharepopuStyle);
        mSharePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(final AbsPop.PopAction popAction) {
                switch (popAction.getActionType()) {
                case PlantSharePop.ActionType.qqClicked: // qq
                    // Sharing writes an image file, so storage permission is requested first, with
                    // retry dialogs built from the given strings.
                    RxPermissions rxPermissions = new RxPermissions(mPActivity);
                    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .compose(PermissionTransformer.<Permission> retryTransformer(mPActivity, mPActivity.getString(R.string.plantlocationactivity_1),
                                    mPActivity.getString(R.string.share_1),
                                    mPActivity.getString(R.string.plantlocationactivity_3),
                                    mPActivity.getString(R.string.plantlocationactivity_4),
                                    mPActivity.getString(R.string.plantlocationactivity_1),
                                    mPActivity.getString(R.string.plantlocationactivity_6),
                                    mPActivity.getString(R.string.customalertdialog_3),
                                    mPActivity.getString(R.string.customalertdialog_4), R.class.getPackage().getName()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Permission>() {
                                @Override
                                public void call(Permission permission) {
                                    // Renders the share pop's view to a bitmap and saves it
                                    // locally, because the QQ image share below takes a local file
                                    // path.
                                    View view = popAction.getmParam().toViewValue();
                                    Bitmap bitmap = BitmapUtil.convertViewToBitmap(view);
                                    // Every share writes to the same "1.png" name, overwriting the
                                    // previous image.
                                    String shareImgPath = BitmapUtil.saveBitmap(bitmap, "1.png");

                                    //QQ分享图片
                                    String appId = "YOUR_QQ_APP_ID";
                                    mTencent = Tencent.createInstance(appId, mPActivity);
                                    Bundle params = new Bundle();
                                    //分享的是本地图片
                                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareImgPath);
                                    //返回到自己的APP
                                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
                                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);//必填参数，图片分享
                                    doShareToQQ(params);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
                    break;
                default:
                    break;
                }
            }
        });

        // Indices at or past the list size are ignored; a valid tap opens the picture screen with
        // the whole list, not just the tapped item.
        slider.setOnSliderClickedListener(new SliderLayout.OnSliderClickedListener() {
            @Override
            public void OnSliderClicked(int index) {
                if (itemBeanList == null || itemBeanList.size() <= index) {
                    return;
                }
                // The cast succeeds because itemBeanList is only ever assigned an ArrayList, by
                // its initializer and by updatePicList.
                PlantPictureActivity.startFrom(mPActivity, stationId,(ArrayList<PhotoWallItemBean>)itemBeanList);
            }
        });

        slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlantPictureActivity.startFrom(mPActivity, stationId,(ArrayList<PhotoWallItemBean>)itemBeanList);
            }
        });

        // First load of header data; later loads come from refresh and onResume.
        updateWeatherData();
        updateSlider();
        // Update checking starts once the screen is set up.
        UpdateNoticeUtil util=new UpdateNoticeUtil();
        util.initUpdate(mPActivity);
    }

    /**
     * 更新首页
     */
    public void updateUiWithInstallChanged(Type.InstallationType installType) {
        // Stored first, so the scroll listener can read it to decide whether the sticky indicator
        // may appear.
        currentInstallationType = installType;
        // With NO_IN the header, share button and sticky indicator are hidden and the toggle
        // position drops to 0; otherwise the header returns and the toggle sits 80 dp, converted
        // to pixels, down the scroll view.
        if (installType == Type.InstallationType.NO_IN) {
            lyHead.setVisibility(View.GONE);
            mScrollView.setTogglePos(0);
            btnShare.setVisibility(View.GONE);
            mTabIndicator1.setVisibility(View.GONE);
        } else {
            lyHead.setVisibility(View.VISIBLE);
            mScrollView.setTogglePos(SizeUtils.dip2px(mAppContext, 80));
            btnShare.setVisibility(View.VISIBLE);
        }

        // The device fragment exists only after its tab has been opened once; when it exists it
        // re-measures its nested scroll view for the changed header.
        if (mDeviceFragment != null) {
            mDeviceFragment.updateNestedScrollview();
        }

    }

    /**
     * Posts the share onto the QQ SDK's main handler; it does nothing if mTencent was never
     * created.
     */
    private void doShareToQQ(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(mPActivity, params, qqShareListener);
                }
            }
        });

    }

    /**
     * Receives QQ share results, forwarded from onActivityResult under REQUEST_QQ_SHARE; error
     * code -6 gets its own message, and other errors append the SDK's message to a generic one.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_3), -1);
        }

        @Override
        public void onComplete(Object response) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_1), -1);
        }

        @Override
        public void onError(UiError e) {
            if (e.errorCode == -6) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.thirdweixinloginapi_2), -1);
            } else {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_2) + "\n" + e.errorMessage, -1);
            }
        }

    };

    /**
     * Loads station pictures: the response's pics field is a JSON string with slots pic_1 to
     * pic_5, and each non-null slot becomes path + "/" + name with its slot number as index. For
     * example, path "p" with pic_1 "a.jpg" and pic_3 "c.jpg" gives two beans with indices 1 and 3
     * and share URL "p/a.jpg". A null or empty pics field clears the slider; a null parse result
     * leaves the slider unchanged.
     */
    private void updateSlider() {
        isFirst = false;
        HttpApi.getPlantPics(stationId, null, new AbsHttpResponseListener<GetPlantPicsRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetPlantPicsRetBean ret) {
                if (ret != null) {
                    StationMainActivity.this.imageUrlToShare = null;
                    if (ret.getPics() != null && !ret.getPics().equals("")) {
                        GetPlantPicsRetBean.Pics data = JSON.parseObject(ret.getPics(), GetPlantPicsRetBean.Pics.class);
                        if (data != null) {
                            StationMainActivity.this.imageRequestBeans = new ArrayList<>();
                            if (data.getPic_1() != null) {
                                PlantPicViewPagerImageReqBean imageRequestBean = new PlantPicViewPagerImageReqBean();
                                imageRequestBean.setUrl(ret.getPath() + "/" + data.getPic_1());
                                imageRequestBean.setPicIndex(1);
                                StationMainActivity.this.imageUrlToShare = ret.getPath() + "/" + data.getPic_1();
                                StationMainActivity.this.imageRequestBeans.add(imageRequestBean);
                            }
                            if (data.getPic_2() != null) {
                                PlantPicViewPagerImageReqBean imageRequestBean = new PlantPicViewPagerImageReqBean();
                                imageRequestBean.setUrl(ret.getPath() + "/" + data.getPic_2());
                                imageRequestBean.setPicIndex(2);
                                StationMainActivity.this.imageRequestBeans.add(imageRequestBean);
                            }
                            if (data.getPic_3() != null) {
                                PlantPicViewPagerImageReqBean imageRequestBean = new PlantPicViewPagerImageReqBean();
                                imageRequestBean.setUrl(ret.getPath() + "/" + data.getPic_3());
                                imageRequestBean.setPicIndex(3);
                                StationMainActivity.this.imageRequestBeans.add(imageRequestBean);
                            }
                            if (data.getPic_4() != null) {
                                PlantPicViewPagerImageReqBean imageRequestBean = new PlantPicViewPagerImageReqBean();
                                imageRequestBean.setUrl(ret.getPath() + "/" + data.getPic_4());
                                imageRequestBean.setPicIndex(4);
                                StationMainActivity.this.imageRequestBeans.add(imageRequestBean);
                            }
                            if (data.getPic_5() != null) {
                                PlantPicViewPagerImageReqBean imageRequestBean = new PlantPicViewPagerImageReqBean();
                                imageRequestBean.setUrl(ret.getPath() + "/" + data.getPic_5());
                                imageRequestBean.setPicIndex(5);
                                StationMainActivity.this.imageRequestBeans.add(imageRequestBean);
                            }
                            // The photo-wall list is rebuilt before the slider update so both hold
                            // the same URLs in the same order.
                            updatePicList(imageRequestBeans);
                            slider.update(imageRequestBeans);
                        }
                    } else {
                        StationMainActivity.this.imageRequestBeans = new ArrayList<>();
                        updatePicList(imageRequestBeans);
                        slider.update(imageRequestBeans);
                    }
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Runs whether the request succeeded or failed, so the pull-to-refresh spinner
                // always stops.
                mScrollView.onRefreshComplete();
            }
        });

    }

    /**
     * Builds a new list instead of clearing the old one; null or empty input yields an empty list.
     */
    private void updatePicList(List<? extends ImageRequestBean> paths) {
        itemBeanList = new ArrayList<PhotoWallItemBean>();
        if (paths != null && !paths.isEmpty()) {
            for (int i = 0; i < paths.size(); i++) {
                PhotoWallItemBean bean = new PhotoWallItemBean(paths.get(i).getUrl());
                itemBeanList.add(bean);
            }
        }
    }

    private void updateWeatherData() {
        // The response is cached before parsing, so sharing can still read the raw weather even
        // when the header update below fails.
        HttpApi.getPlantCondition(stationId, "", null, new AbsHttpResponseListener<GetStationConditionRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetStationConditionRetBean ret) {
                StationMainActivity.this.weatherRetBean = ret;
                GetStationConditionRetBean.PlantWeatherEntity plantWeather = ret.getPlantWeather();
                // weatherData is a JSON string inside the response; when it is missing or fails to
                // parse, a toast is shown and the previous header values stay.
                if (plantWeather.getWeather() != null && !TextUtils.isEmpty(plantWeather.getWeather().getWeatherData())) {
                    WeatherDetailBean detailBean = JsonUtil.parseObject(plantWeather.getWeather().getWeatherData(), WeatherDetailBean.class, false, false);
                    if (detailBean == null) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantmainactivity_6), -1);

                        return;
                    }
                    StationMainActivity.this.tvRichu.setText(detailBean.getSunrise());
                    StationMainActivity.this.tvRiluo.setText(detailBean.getSunset());


                    String temp = detailBean.getTemp().toTempSpanStr(12, 10, "0");
                    StationMainActivity.this.tvTemp.setText(temp);
                    // 更新 图标
                    ivWeather.setImageResource(ImageUtil.getWeatherIcon(detailBean.getWeaPic()));
                } else {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantmainactivity_6), -1);
                }


            }

        });
    }

    /**
     * 完成下拉刷新，需要外部调用
     */
    public void onFinishPullRefresh() {
        mScrollView.onRefreshComplete();
    }

    /**
     * 更新电站名称
     *
     * @param stationName
     */
    public void setStationName(String stationName) {
        tvName.setText(stationName);
    }

    /**
     * Only the overview fragment is added at start; intro and device fragments are created the
     * first time their tab is chosen.
     */
    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();

        if (mStationOverviewFrag == null) {
            mStationOverviewFrag = new StationOverviewFragment();
            mFragmentTransaction.add(R.id.frg, mStationOverviewFrag);
        }
        mFragmentTransaction.commit();
        mCurFragment = mStationOverviewFrag;
    }

    /**
     * Hides the current fragment, then adds the target on first use or shows it afterwards, all in
     * one transaction; positions other than 0 to 2 only hide the current fragment and leave
     * mCurFragment as it was.
     */
    private void switchToFrag(int pos) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.hide(mCurFragment);
        switch (pos) {
        case 0:
            if (mStationIntroFrag == null) {
                mStationIntroFrag = new StationIntroFragment();
                mFragmentTransaction.add(R.id.frg, mStationIntroFrag);
            } else {
                mFragmentTransaction.show(mStationIntroFrag);
            }
            mCurFragment = mStationIntroFrag;
            break;
        case 1:
            if (mStationOverviewFrag == null) {
                mStationOverviewFrag = new StationOverviewFragment();
                mFragmentTransaction.add(R.id.frg, mStationOverviewFrag);
            } else {
                mFragmentTransaction.show(mStationOverviewFrag);
            }
            mCurFragment = mStationOverviewFrag;
            break;

        case 2:
            if (mDeviceFragment == null) {
                mDeviceFragment = new DeviceListFragment();
                mFragmentTransaction.add(R.id.frg, mDeviceFragment);
            } else {
                mFragmentTransaction.show(mDeviceFragment);
            }
            mCurFragment = mDeviceFragment;
            break;


        default:
            break;
        }
        mFragmentTransaction.commit();
    }


    void onMoreClicked() {
        mStationPop.showAtLocation(mLyroot, Gravity.TOP, 0, 0);
    }

    /**
     * Builds share data: weather text uses desc for "zh" and main for other languages, and the
     * date is reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd"; both stay "--" without
     * weather data, and sharing is refused with a toast until the overview is loaded.
     */
    void onShareClicked() {
        String weatherCon = "--";
        String date = "--";
        if (weatherRetBean != null && weatherRetBean.getPlantWeather().getWeather() != null) {
            GetStationConditionRetBean.PlantWeatherEntity plantWeather = weatherRetBean.getPlantWeather();
            WeatherDetailBean detailBean = JsonUtil.parseObject(plantWeather.getWeather().getWeatherData(), WeatherDetailBean.class, false, false);
            if (detailBean != null) {
                if (AppUtil.getLan(mAppContext).equals("zh")) {
                    weatherCon = detailBean.getDesc();
                } else {
                    weatherCon = detailBean.getMain();
                }
            }
            date = DateTimeUtil.changeStringFormat(String.valueOf(plantWeather.getWeather().getDate()), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
        }

        if (mOverviewRetBean != null) {
            mSharePop.updateData(imageUrlToShare, weatherCon, date, mOverviewRetBean);
            mSharePop.showAtLocation(mLyroot, Gravity.TOP, 0, 0);
        } else {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.sharedPop_1));
        }
    }


    /**
     * 打开天气详情页面
     */
    void onWeather() {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", stationId);
        AppUtil.startActivity_(mPActivity, WeatherDetailActivity.class, bundle);
    }

    /**
     * 返回键
     */
    void onBackClicked() {
        onLeftClick();

    }

    @Override
    public void onBackKey() {
        if (mSharePop.isShowing()) {
            mSharePop.dismiss();
        } else {
            finish();
        }
    }

    /**
     * 告警
     */
    void onMsgClicked() {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", stationId);
        AppUtil.startActivity_(mPActivity, WarningsActivity.class, bundle);
    }

    /**
     * 处理点击返回键，先将Pop收回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys reach the default handling. Back closes the
        // station pop first, then goes through onBackKey.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mStationPop.isShowing()) {
                mStationPop.dismiss();
            } else {
                onBackKey();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新业主模式模式
     *
     * @param ownerType
     */
    public void onOwnChanged(int ownerType) {
        this.ownerType = ownerType;
        Type.AccountRelationshipInPlant parentRole = StationUtil
                .parseAccoutRelationshipInPlant(ownerType);
        // 权限变化
        mStationPop.setOwnerType(ownerType);
        // 游客模式不显示告警
        mLyMsg.setVisibility(parentRole == Type.AccountRelationshipInPlant.GUEST ? View.GONE
                : View.VISIBLE);
    }

    /**
     * 扫描添加数据采集器
     */
    public void addDevice() {
        ScanDataLoggerActivity.startFrom(StationMainActivity.this, stationId);
    }

    /**
     * 手动配置资产
     */
    public void configDevice() {
        DataLoggersToConfigActivity.startFrom(StationMainActivity.this, stationId);
    }

    /**
     * 更新电站名称、状态
     *
     * @param stName     电站名称
     * @param stStatus   电站状态, 需要计算电站状态tips，用于显示
     * @param updateTime 更新时间，需要按照新逻辑转换
     * @param timeZone   电站时区， 用于转换更新时间
     */
    public void updateStationNameStatus(String stName, Type.StationStatus stStatus, String updateTime, TimeZone timeZone) {
        plantStatus = stStatus;
        if (stName != null) {
            tvName.setText(stName);
        }
        if (stStatus != null) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    PlantStatusHelper.parseStationStatusDrawableRes(stStatus, true), 0);
            tvStatus.setVisibility(stStatus == Type.StationStatus.NORMAL ? View.GONE : View.VISIBLE);
            tvStatus.setBackgroundColor(PlantStatusHelper.parseStationStatusColorForTip(stStatus));
            tvStatus.setText(PlantStatusHelper.parsePlantStatusTips(stStatus));
        }

        if (updateTime != null && timeZone != null) {
            // 转换时间时区
            Date towDate = DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(), timeZone);
            Date updateDate = DateTimeUtil.changeStringFormat(DateTimeUtil.getDateFromTimeStr(updateTime, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT0")), timeZone);
            long betweenDay = towDate.getTime() - updateDate.getTime();
            String diffTime = DateTimeUtil.calculateDiffTimeSingleFeild(betweenDay);

            if (diffTime == null) {
                // Station update right now
                tvUpdateStatus.setText(mAppContext.getString(R.string.stationmainactivity_6));
            } else {
                tvUpdateStatus.setText(String.format(mAppContext.getString(R.string.stationmainactivity_4), diffTime));
            }

        }
    }

    /**
     * Only the ALARM status opens the warnings screen; any other tap just hides the tip bar.
     */
    void onStatusClicked() {
        // 当前告警提示，点击后跳转到告警页面
        if (plantStatus != null && plantStatus == Type.StationStatus.ALARM) {
            Bundle bundle = new Bundle();
            bundle.putLong("plantId", stationId);
            AppUtil.startActivity_(mPActivity, WarningsActivity.class, bundle);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

    }


    /**
     * Choosing the current type sends no request; on success the new type is stored, a toast is
     * shown, and a refresh reloads the screen.
     */
    public void handleEnergyModeAction(final int type) {
        if (type == energyType) {
            return;
        } else {
            PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
            plantService.doChangeEnergyType(stationId, type)
                    .subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseResponseBean value) {
                            energyType = type;
                            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantmainactivity_9), -1);
                            if (mScrollView != null) {
                                mScrollView.setRefreshing();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the station intro, fills its city code from latitude and longitude, then opens the
     * parameter screen in edit mode with that data.
     */
    public void gotoSwitchPlantType() {
        PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
        plantService.getPlantIntro(stationId)
                .subscribe(new CommonSubscriber<GetPlantIntroRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetPlantIntroRetBean getPlantIntroRetBean) {
                        getPlantIntroRetBean.setCity_code(PlantGeoUtil.formCityCode(getPlantIntroRetBean.getLatitude(), getPlantIntroRetBean.getLongitude()));
                        PlantParamActivity.startByModifyPlantActionForresult(mPActivity, stationId, getPlantIntroRetBean, Type.PlantAction.EDIT_STATION);
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存状态
    }

    /**
     * Request 27 and REQUEST_SET_PLANT refresh on RESULT_OK; the photo request refreshes only when
     * the dirty flag is set and then clears it; QQ results go to the Tencent SDK, which calls
     * qqShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 27 && resultCode == RESULT_OK) {
            if (mScrollView != null) {
                mScrollView.setRefreshing();
            }
        } else if (requestCode == RequestCodeConstant.REQUEST_SET_PLANT && resultCode == RESULT_OK) {
            // Reads the new mode from the result intent, using 1 when the extra is absent; this
            // needs data to be non-null, as a RESULT_OK reply here is expected to carry it.
            energyType = data.getIntExtra("energyType", 1);
            if (mScrollView != null) {
                mScrollView.setRefreshing();
            }
        } else if (requestCode == REQUEST_PHOTO_DETAIL){
            if (SharedPrefUtil.getBoolean(mAppContext,SharedPreKey.IS_PLANT_PHOTO_DIRTY,false)) {
                mScrollView.setRefreshing();
                SharedPrefUtil.putBoolean(mAppContext,SharedPreKey.IS_PLANT_PHOTO_DIRTY,false);
            }
        } else if (requestCode == Constants.REQUEST_QQ_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }
}
