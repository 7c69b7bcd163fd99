/*
 * Lets the user mark a plant's location and outline on a map page shown in a WebView, then sends
 * the result on according to the PlantAction passed by one of the start methods. onCreate reads
 * the extras, sets up the WebView with the control bridge, and connects a replayed
 * permission-then-location stream whose locations choose the page URL through startLoadUrl. The
 * toolbar's right button asks the page for the drawn position, and sharePositionInfo turns that
 * data into a create or modify request. Create and implement continue to
 * CreateStationSecStepActivity; the edits close this screen.
 */
package com.draradex.rrgf.activity;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.exception.PermissionRefuseException;
import com.draradex.rrgf.exception.PermissionRefusedNeverAskException;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.IntentionServiceImpl;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.CreateIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CreateIntentionRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.rxjava.transformer.PermissionTransformer;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.view.ClickableWebView;
import com.draradex.rrgf.widget.SubToolbar;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

public class PlantLocationActivity extends AbstractActivity {

    /** The host of the map page that startLoadUrl loads, the only one shown beside the bridge. */
    private static final String PAGE_HOST = "apic.plant-portal.example";

    /**
     * Container for the WebView, which is built in code in onCreate rather than declared in the
     * layout.
     */
    @BindView(R.id.webView)
    FrameLayout lyWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    private WebView webView;

    /**
     * Set by the start methods; it decides the toolbar label, whether the page opens with editType
     * add or edit, and which request sharePositionInfo sends.
     */
    private Type.PlantAction plantAction;

    /**
     * Read from the intentionId extra and -1 when absent; only the EDIT_INTENTION submit uses it.
     */
    private long intentId;

    /**
     * Read from the plantId extra and -1 when absent; only startByModifyPlantLocation sets it, and
     * only the EDIT_STATION submit uses it.
     */
    private long plantId;

    private PlantServiceImpl plantService;

    private IntentionServiceImpl intentionService;

    /**
     * Existing site data from the edit and implement starters; it is null on the create path, so
     * callPath then sends nothing.
     */
    private CompleteIntentionReqBean completeIntentionReqBean;

    /**
     * Permission request followed by location updates, shared through replay, so each later
     * subscriber from startLocate first gets the locations already emitted and then the new ones.
     */
    private ConnectableObservable<AMapLocation> locateObservable;

    /**
     * Intention settings passed only by startByImplIntention; the IMPLEMENT_INTENTION response
     * handler copies its pricing and subsidy values into the next step.
     */
    private GetIntentionDetailRetBean intentionDetail;

    /**
     * Only plantAction is passed, so both ids stay -1 and completeIntentionReqBean stays null.
     */
    public static void startByCreatePlant(Activity ctx, Type.PlantAction plantAction) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("plantAction", plantAction);
        AppUtil.startActivity_(ctx, PlantLocationActivity.class, bundle);
    }

    /**
     * Started for a result with REQUEST_EDIT_STATION_LOCATION, so the caller receives the chosen
     * address when the EDIT_STATION submit succeeds.
     */
    public static void startByModifyPlantLocation(Activity ctx, Fragment frag, long plantId,
                                                  CompleteIntentionReqBean reqbean) {

        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putSerializable("plantAction", Type.PlantAction.EDIT_STATION);
        bundle.putParcelable("completeIntentionReqBean", reqbean);
        AppUtil.startActivityForResult_(ctx, frag, PlantLocationActivity.class, bundle, RequestCodeConstant.REQUEST_EDIT_STATION_LOCATION);
    }

    public static void startByModifyIntention(Activity ctx, long intentionId,
                                              CompleteIntentionReqBean reqBean) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("plantAction", Type.PlantAction.EDIT_INTENTION);
        bundle.putLong("intentionId", intentionId);
        bundle.putParcelable("completeIntentionReqBean", reqBean);
        AppUtil.startActivity_(ctx, PlantLocationActivity.class, bundle);
    }

    /**
     * The only starter that passes intentionDetail, which the IMPLEMENT_INTENTION branch of
     * sharePositionInfo reads.
     */
    public static void startByImplIntention(Activity ctx, long intentionId,
                                            CompleteIntentionReqBean reqBean, GetIntentionDetailRetBean intentionDetail) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("plantAction", Type.PlantAction.IMPLEMENT_INTENTION);
        bundle.putLong("intentionId", intentionId);
        bundle.putParcelable("intentionDetail", intentionDetail);
        bundle.putParcelable("completeIntentionReqBean", reqBean);
        AppUtil.startActivity_(ctx, PlantLocationActivity.class, bundle);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);

        Intent intent = getIntent();
        // Every starter puts plantAction; a null value here would make the switch below throw
        // NullPointerException.
        plantAction = (Type.PlantAction) intent.getSerializableExtra("plantAction");
        intentId = intent.getLongExtra("intentionId", -1);
        completeIntentionReqBean = intent.getParcelableExtra("completeIntentionReqBean");
        plantId = intent.getLongExtra("plantId", -1);
        intentionDetail = intent.getParcelableExtra("intentionDetail");
        plantService = new PlantServiceImpl(this);
        intentionService = new IntentionServiceImpl(this);

        // Sets the label of the right toolbar button, whose click asks the page for the drawn
        // position; implement gets its own label, and the other two edit actions share one.
        switch (plantAction) {
            case CREATE_INTENTION:
            case CREATE_STATION:
                //创建
                toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_15));
                break;
            case EDIT_INTENTION:
            case EDIT_STATION:
            case IMPLEMENT_INTENTION:
                //编辑
                toolbar.setRightText(plantAction == Type.PlantAction.IMPLEMENT_INTENTION
                        ? mAppContext
                        .getString(com.draradex.rrgf.R.string.plantlocationactivity_16)
                        : mAppContext
                                .getString(com.draradex.rrgf.R.string.plantlocationactivity_17));
                break;
        }

        // Built here and added to the bound container so that onDestroy can detach and destroy it.
        webView = new ClickableWebView(this);
        lyWebView.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.getDatabasePath();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCacheEnabled(true);
        // From KitKat on, a cached copy of the page is used whenever one exists, even a stale one,
        // and the network is used only otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Exposes JsInteration to the page as the JavaScript object control; on API 17 and up only
        // its methods annotated JavascriptInterface are reachable.
        webView.addJavascriptInterface(new JsInteration(), "control");
        // Opens the page at 25 percent scale.
        webView.setInitialScale(25);
        webView.requestFocus();

        webView.setWebViewClient(new SubWebViewClient());
        webView.setWebChromeClient(new SubWebChromeClient());

        // Permission results pass through the retry transformer and are observed on the main
        // thread before the flatMap turns each one into a stream of locations.
        locateObservable = new RxPermissions(mPActivity).requestEach(permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer
                        .retryTransformer(this, mAppContext
                                        .getString(R.string.plantlocationactivity_1),
                                mAppContext
                                        .getString(R.string.plantlocationactivity_2),
                                mAppContext
                                        .getString(R.string.plantlocationactivity_3),
                                mAppContext
                                        .getString(R.string.plantlocationactivity_4),
                                mAppContext
                                        .getString(R.string.plantlocationactivity_1),
                                mAppContext
                                        .getString(R.string.plantlocationactivity_6)))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        AMapLocationClientOption locOpt = new AMapLocationClientOption();
                        locOpt.setNeedAddress(true);
                        locOpt.setOnceLocation(false);
                        locOpt.setOnceLocationLatest(false);
                        locOpt.setGpsFirst(true);
                        locOpt.setWifiScan(false);
                        locOpt.setSensorEnable(true); //可以获取速度和角度
                        locOpt.setLocationCacheEnable(true);
                        locOpt.setHttpTimeOut(10000);
                        locOpt.setMockEnable(true);
                        // 设置定位模式为仅设备模式
                        locOpt.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                        // Subscribed on the io scheduler so the location setup runs off the main
                        // thread.
                        return OnSubscribeAmapLocation.createObservable(PlantLocationActivity.this)
                                .subscribeOn(Schedulers.io());
                    }
                }).replay();

        // Subscribes before connect so that the first locations decide which page is loaded.
        startLocate(false);

        // Nothing is requested until connect; from here the replayed stream feeds this subscriber
        // and any later ones added by callCurrentPosition.
        locateObservable.connect();
    }

    /**
     * Adds one more subscription to the shared location stream. With isNotifymap false, each
     * location loads the page through startLoadUrl, choosing the China or the other variant; with
     * true, each location is pushed into the page's getLatLng. The subscription ends at DESTROY.
     */
    private void startLocate(boolean isNotifymap) {
        locateObservable.onErrorResumeNext(new Func1<Throwable, Observable<? extends
                AMapLocation>>() {
            @Override
            public Observable<? extends AMapLocation> call(Throwable t) {
                // A refused permission closes the screen after a toast; a location failure is
                // passed to ExceptionUtil and toasted but leaves the screen open. The error is
                // re-emitted in both cases, which ends this subscription.
                if (t instanceof PermissionRefuseException ||
                        t instanceof PermissionRefusedNeverAskException) {
                    // 获取定位权限失败
                    ToastUtil.showViewToastShort(mAppContext, mAppContext
                            .getString(R.string
                                    .plantlocationactivity_13), -1);
                    AppUtil.finish_(mPActivity);
                } else if (t instanceof LocationFailedException) {
                    // 定位失败
                    ExceptionUtil.handleException((LocationFailedException) t);
                    ToastUtil.showViewToastShort(mAppContext, mAppContext
                            .getString(R.string
                                    .plantlocationactivity_14), -1);
                }
                return Observable.error(t);
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(
                ActivityEvent.DESTROY)).subscribe(new Action1<AMapLocation>() {
            @Override
            public void call(AMapLocation location) {
                if (isNotifymap) {
                    Logger.d(location);
                    // Locale.US keeps a dot as the decimal separator, so 30.5 and 114.25 become
                    // getLatLng(30.500000, 114.250000); a comma separator would split the
                    // arguments.
                    webView.loadUrl(String.format(Locale.US, "javascript:getLatLng(%f, %f)", location.getLatitude(),
                            location.getLongitude()));
                } else {
                    startLoadUrl(plantAction, PlantGeoUtil.isInChina(mAppContext, location
                            .getLatitude(), location.getLongitude()));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Builds the map page URL. Only editType differs: add for the two create actions and edit for
     * the three edit actions. local is 1 inside China and 2 otherwise, and language comes from
     * AppUtil.getLan.
     */
    private void startLoadUrl(Type.PlantAction plantAction, Boolean isInChina) {
        switch (plantAction) {
            case CREATE_INTENTION:
            case CREATE_STATION:
                //创建
                String url = "http://" + PAGE_HOST + "/app/plant-create-iframe-app.html?" +
                        "editType=add&language=" + AppUtil.getLan(mAppContext) + "&" +
                        "local=" + (isInChina ? 1 : 2);
                Logger.d(url);
                webView.loadUrl(url);
                break;
            case EDIT_INTENTION:
            case EDIT_STATION:
            case IMPLEMENT_INTENTION:
                //编辑
                String url1 = "http://" + PAGE_HOST + "/app/plant-create-iframe-app.html?" +
                        "editType=edit&language=" + AppUtil.getLan(mAppContext) + "&" +
                        "local=" + (isInChina ? 1 : 2);
                Logger.d(url1);
                webView.loadUrl(url1);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter runs the page's searchPosition and is consumed, so the key never reaches the
        // WebView or the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            webView.loadUrl("javascript:searchPosition()");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Bridge object the page reaches as control. Calls from JavaScript arrive on a WebView
     * background thread, not the main thread, which is why callPath switches to the main thread
     * before it touches the WebView.
     */
    public class JsInteration {

        /**
         * path is kept as the outline (rectangle), area, lat and lon are parsed as floats, and
         * addr is the address. If any argument is empty, the call does nothing; a non-numeric lat,
         * lon or area makes parseFloat throw NumberFormatException.
         */
        @JavascriptInterface
        public void sharePositionInfo(final String path, final String area, final String lat,
                                      final String lon, final String addr) {
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(area) && !TextUtils.isEmpty(lat) &&
                    !TextUtils.isEmpty(lon) && !TextUtils.isEmpty(addr)) {

                // 点击完成之后进行传值调用接口
                final CreateIntentionReqBean rq = new CreateIntentionReqBean(Float.parseFloat(lat),
                        Float.parseFloat(lon), PlantGeoUtil.formCityCode(lat, lon), addr, Float
                        .parseFloat(area), AppUtil.getCountry(mAppContext), AppUtil.getLan
                        (mAppContext));

                // Create and implement both call createPlant and open the second step; the two
                // edit actions send a modify request and then close this screen.
                switch (plantAction) {
                    case CREATE_INTENTION:
                    case CREATE_STATION: {
                        //创建
                        plantService.createPlant(rq)
                                .subscribe(new CommonSubscriber<CreateIntentionRetBean>
                                        (mPActivity) {
                                    @Override
                                    protected void onRightReturn(CreateIntentionRetBean ret) {
                                        // The returned capacity is multiplied by 1000 before it is
                                        // copied, so 5 becomes 5000.
                                        ret.setCapacity(ret.getCapacity() * 1000);
                                        CompleteIntentionReqBean reqBean =
                                                new CompleteIntentionReqBean();
                                        reqBean.setAddr(addr);
                                        reqBean.setArea(rq.getArea());
                                        reqBean.setLatitude(rq.getLatitude());
                                        reqBean.setLongitude(rq.getLongitude());
                                        reqBean.setRectangle(path);
                                        reqBean.setCapacity(ret.getCapacity());
                                        reqBean.setTime_zone("" + ret.getTime_zone());
                                        reqBean.setCity_code(rq.getCity_code());
                                        reqBean.setAnnual_yield(ret.getIncome_annual_rate());
                                        // On this path the cost, prices, subsidies, azimuth and
                                        // tilt (setDip from getAngle) all come from the server
                                        // response.
                                        reqBean.setCost(ret.getBuildCost());

                                        reqBean.setPrice_net(ret.getPrice_net());
                                        reqBean.setPrice(ret.getPrice());
                                        reqBean.setSubsidy_build(ret.getSubsidy_build());
                                        reqBean.setSubsidy(ret.getSubsidyCountry());
                                        reqBean.setSubsidy_years(ret.getSubsidyCountry_years());
                                        reqBean.setSubsidy_city(ret.getSubsidy_city());
                                        reqBean.setSubsidy_city_years(ret.getSubsidy_city_years());
                                        reqBean.setSubsidy_local(ret.getSubsidy_local());
                                        reqBean.setSubsidy_local_years(ret.getSubsidy_local_years
                                                ());
                                        reqBean.setAzimuth(ret.getAzimuth());
                                        reqBean.setDip(ret.getAngle());
                                        reqBean.setSubsidy_county(ret.getSubsidy_county());
                                        reqBean.setSubsidy_county_years(ret
                                                .getSubsidy_county_years());

                                        // The create path always sends a fixed interest string of
                                        // 0.06; the implement path takes interest from the
                                        // intention instead.
                                        reqBean.setInterest("0.06");

                                        // The yearly irradiance and light values are passed beside
                                        // the bean, not inside it.
                                        CreateStationSecStepActivity.startByCreatePlantAndIntentionAction(mPActivity,
                                                reqBean
                                                , plantAction,
                                                ret.getYear_effect_irradiance(), ret.getYear_effect_light());
                                    }
                                });
                        break;
                    }
                    case EDIT_INTENTION: {
                        //修改意向电站
                        rq.setCapacity(completeIntentionReqBean.getCapacity());
                        intentionService.modifyIntention(intentId, path, rq, completeIntentionReqBean)
                                .subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                                    @Override
                                    protected void onRightReturn(BaseResponseBean baseResponseBean) {
                                        // On success the screen closes without returning a result.
                                        AppUtil.finish_(mPActivity);
                                    }
                                });
                        break;
                    }
                    case EDIT_STATION: {
                        //修改已有电站
                        rq.setCapacity(completeIntentionReqBean.getCapacity());
                        plantService.modifyPlantLocation(plantId, path, rq, completeIntentionReqBean)
                                .subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                                    @Override
                                    protected void onRightReturn(BaseResponseBean baseResponseBean) {
                                        // The new address goes back to the caller that started
                                        // this screen for a result.
                                        Intent intent = new Intent();
                                        intent.putExtra("address", addr);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                        break;
                    }
                    case IMPLEMENT_INTENTION: {
                        //意向电站调用创建电站接口
                        rq.setCapacity(completeIntentionReqBean.getCapacity() * 1000);
                        plantService.createPlant(rq)
                                .subscribe(new CommonSubscriber<CreateIntentionRetBean>
                                        (mPActivity) {
                                    @Override
                                    protected void onRightReturn(CreateIntentionRetBean ret) {
                                        ret.setCapacity(ret.getCapacity() * 1000);
                                        CompleteIntentionReqBean reqBean = new
                                                CompleteIntentionReqBean();
                                        reqBean.setAddr(addr);
                                        reqBean.setArea(rq.getArea());
                                        reqBean.setLatitude(rq.getLatitude());
                                        reqBean.setLongitude(rq.getLongitude());
                                        reqBean.setRectangle(path);
                                        reqBean.setCapacity(ret.getCapacity());
                                        reqBean.setTime_zone("" + ret.getTime_zone());
                                        reqBean.setCity_code(rq.getCity_code());
                                        reqBean.setAnnual_yield(ret.getIncome_annual_rate());

                                        //意向中的参数
                                        reqBean.setType(intentionDetail.getType());
                                        reqBean.setInstallation(intentionDetail.getInstallation());
                                        reqBean.setAzimuth(intentionDetail.getAzimuth());
                                        reqBean.setDip(intentionDetail.getDip());
                                        reqBean.setPrice(intentionDetail.getPrice());
                                        reqBean.setPrice_net(intentionDetail.getPrice_net());
                                        reqBean.setSubsidy(intentionDetail.getSubsidyCountry());
                                        reqBean.setSubsidy_years(intentionDetail
                                                .getSubsidy_years());
                                        reqBean.setSubsidy_city(intentionDetail
                                                .getSubsidy_city());
                                        reqBean.setSubsidy_city_years(intentionDetail
                                                .getSubsidy_city_years());

                                        reqBean.setSubsidy_local(intentionDetail
                                                .getSubsidy_local());
                                        reqBean.setSubsidy_local_years(intentionDetail
                                                .getSubsidy_local_years());
                                        reqBean.setCost(intentionDetail.getCost());
                                        reqBean.setSubsidy_build(intentionDetail
                                                .getSubsidy_build());
                                        reqBean.setPercent(intentionDetail.getPercent());
                                        reqBean.setInterest(intentionDetail.getInterest());
                                        reqBean.setYears(intentionDetail.getYears());
                                        reqBean.setRepay(intentionDetail.getRepay());
                                        reqBean.setSubsidy_county_years(intentionDetail
                                                .getSubsidy_county_years());
                                        reqBean.setSubsidy_county(intentionDetail
                                                .getSubsidy_county());

                                        // Passes intentionDetail as well, with the same irradiance
                                        // and light values as the create path.
                                        CreateStationSecStepActivity.startByImplementPlantAction(mPActivity,
                                                reqBean
                                                , intentionDetail,
                                                ret.getYear_effect_irradiance(), ret.getYear_effect_light());
                                    }
                                });
                        break;
                    }
                }
            }
        }

        // 页面回调：延迟2秒后把已有的电站区域传回页面进行编辑
        @JavascriptInterface
        public void callPath() {
            // Observed on the main thread because this method runs on the bridge thread;
            // bindUntilEvent drops the timer if the screen is destroyed within the two seconds.
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .compose(PlantLocationActivity.this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Only the edit and implement starters provide
                            // completeIntentionReqBean; the outline is inserted between double
                            // quotes as a JavaScript string argument.
                            if (completeIntentionReqBean != null) {
                                webView.loadUrl(String.format("javascript:editPlantPosition(\"%s\")", completeIntentionReqBean.getRectangle()));
                            }
                        }
                    });
        }

        // 页面请求当前位置，定位后把经纬度传回页面
        @JavascriptInterface
        public void callCurrentPosition() {
            // Adds a new subscription; because the stream replays, the page first receives the
            // locations already reported and then any further ones.
            startLocate(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its container before destroy is called on it.
        lyWebView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Asks the page to collect the drawn position; sharePositionInfo is the bridge method that
        // accepts that data.
        webView.loadUrl("javascript:getPlantPositionInfo()");
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
    }

    /**
     * Keeps navigation to the map host inside the WebView and hands every other URL to an outside
     * app; returning true means the WebView never loads a URL on its own.
     */
    private class SubWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL without a host, such as a tel: link, gives null here and so also goes outside.
            if (PAGE_HOST.equals(Uri.parse(url).getHost())) {
                view.loadUrl(url);
            } else {
                // any other page opens outside, where it cannot reach the "control" bridge
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // When no app can open the link, the exception is only reported and the
                    // WebView stays on its page.
                    ExceptionUtil.handleException(e);
                }
            }
            return true;
        }
    }

    private class SubWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress below 100 shows the bar and advances it; 100 hides it until the next load
            // reports a lower value.
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
