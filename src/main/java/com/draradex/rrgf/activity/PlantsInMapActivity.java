/*
 * Shows plants on a web page inside a WebView, with the query built from filter values passed in
 * the intent plus the user id, the app language and whether the device's current position is in
 * China. startFrom packs the filters into a bundle and onCreate reads them back under the same
 * keys. onCreate then configures the WebView and asks for fine location permission. Each location
 * that follows reloads the page through startLoadUrl. The page can call back into native code
 * through the JavaScript object named "control" to open a station screen. On destroy the
 * subscription ends and the WebView is detached and destroyed.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.exception.PermissionRefuseException;
import com.draradex.rrgf.exception.PermissionRefusedNeverAskException;
import com.draradex.rrgf.rxjava.transformer.PermissionTransformer;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class PlantsInMapActivity extends AbstractActivity {

    /**
     * Created in code rather than inflated, added to lyWebView, and kept here so onDestroy can
     * destroy it.
     */
    private WebView webView;
    /**
     * Filter values copied from the intent in onCreate and sent unchanged as URL query parameters
     * by startLoadUrl.
     */
    private int capacityLower;
    private int capacityUpper;
    private String cityCode;
    private int gridType;
    private double lat;
    private double lon;
    private String name;
    private int sort_type;
    private int state;
    private int type;

    /**
     * Only a container: the real WebView is added into it at runtime.
     */
    @BindView(R.id.webView)
    FrameLayout lyWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    /**
     * The bundle keys must match the names onCreate reads, otherwise the defaults there (0 or -1)
     * are used silently.
     */
    public static void startFrom(Activity ctx, int capacityLower,
                                 int capacityUpper,
                                 String cityCode,
                                 int gridType,
                                 double lat,
                                 double lon,
                                 String name,
                                 int sort_type,
                                 int state,
                                 int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("capacityLower", capacityLower);
        bundle.putInt("capacityUpper", capacityUpper);
        bundle.putString("cityCode", cityCode);
        bundle.putInt("gridType", gridType);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        bundle.putString("name", name);
        bundle.putInt("sort_type", sort_type);
        bundle.putInt("state", state);
        bundle.putInt("type", type);

        AppUtil.startActivity_(ctx, PlantsInMapActivity.class, bundle);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Missing extras fall back to 0 for the capacity bounds, -1 for the other numbers and
        // coordinates, and null for the two strings.
        capacityLower = intent.getIntExtra("capacityLower", 0);
        capacityUpper = intent.getIntExtra("capacityUpper", 0);
        cityCode = intent.getStringExtra("cityCode");
        gridType = intent.getIntExtra("gridType", -1);
        lat = intent.getDoubleExtra("lat", -1);
        lon = intent.getDoubleExtra("lon", -1);
        name = intent.getStringExtra("name");
        sort_type = intent.getIntExtra("sort_type", -1);
        state = intent.getIntExtra("state", -1);
        type = intent.getIntExtra("type", -1);

        toolbar.setMidText(mAppContext.getString(R.string.plantsinmapactivity_1));
        // Adding the view to the container before configuring it keeps it owned by the layout, so
        // onDestroy can remove it before destroy().
        webView = new ClickableWebView(this);
        lyWebView.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.getDatabasePath();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCacheEnabled(true);
        // Cache mode LOAD_CACHE_ELSE_NETWORK serves cached resources when present, even stale
        // ones, and goes to the network only on a miss.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        settings.setSupportZoom(false);
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(true);
        webView.addJavascriptInterface(new JsInteration(), "control");//设置js可以直接调用原生时必须加的
        webView.setInitialScale(25);//为25%，最小缩放等级
        webView.requestFocus();
        webView.setWebViewClient(new SubWebViewClient());
        webView.setWebChromeClient(new SubWebChromeClient());

        // A permission result leads to a location stream subscribed on the io scheduler. Its
        // results are observed on the main thread so the WebView is touched only there, and the
        // whole chain is unsubscribed when the activity reaches DESTROY.
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer.retryTransformer(
                        this,
                        mAppContext.getString(R.string.plantlocationactivity_1),
                        mAppContext.getString(R.string.plantlocationactivity_2),
                        mAppContext.getString(R.string.plantlocationactivity_3),
                        mAppContext.getString(R.string.plantlocationactivity_4),
                        mAppContext.getString(R.string.plantlocationactivity_1),
                        mAppContext.getString(R.string.plantlocationactivity_6)))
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
                        locOpt.setSensorEnable(true);
                        locOpt.setLocationCacheEnable(true);
                        locOpt.setHttpTimeOut(10 * 1000);
                        locOpt.setMockEnable(true);
                        locOpt.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                        // The stream is created from mPActivity, and the option object built above
                        // is not passed to it.
                        return OnSubscribeAmapLocation.createObservable(mPActivity).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation l) {
                        Logger.d(l);
                        // Every emitted location triggers a fresh page load, so the page reloads
                        // as often as the location stream emits.
                        startLoadUrl(PlantGeoUtil.isInChina(mAppContext, l.getLatitude(), l.getLongitude()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any refusal of the permission shows a message and closes the screen,
                        // since the page cannot be built without a position.
                        if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_13), -1);
                            AppUtil.finish_(mPActivity);
                        } else if (throwable instanceof LocationFailedException) {
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_14), -1);
                        }
                    }
                });
    }

    /**
     * Builds the page URL from the stored filters, the current user id and language, and a local
     * flag that is 1 when isInChina is true and 2 otherwise.
     */
    private void startLoadUrl(boolean isInChina) {
        long uid = UserDao.getInStance().getUid();
        // Locale.US keeps %f using a dot and ASCII digits, which matters in locales with a comma
        // decimal. %f prints six decimals, so a lat of 31.2 becomes 31.200000.
        String url = String.format(Locale.US, "http://maps.example/app/device-list-iframe-app.html?capacity_lower=%d&capacity_upper=%d&city_code=%s&grid_type=%d&latitude=%f&longitude=%f&map_type=%s&name=%s&page_num=1&sort_type=%d&state=%d&type=%d&uid=%d&language=%s&local=%d",
                capacityLower,
                capacityUpper,
                encodeParam(cityCode),
                gridType,
                lat,
                lon,
                "google",
                encodeParam(name),
                sort_type,
                state,
                type,
                uid,
                AppUtil.getLan(mAppContext),
                isInChina ? 1 : 2);
        Logger.d(url);
        webView.loadUrl(url);
    }

    /**
     * Percent-encodes a query value. A null stays null, which String.format then writes as the
     * text null.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            // URLEncoder produces form encoding, where a space becomes "+", so "+" is swapped for
            // "%20"; for example "a b" becomes "a+b", then "a%20b". A literal plus is encoded as
            // %2B first, so it is not affected.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this fallback exists only to satisfy
            // the checked exception.
            return value;
        }
    }

    public class JsInteration {
        @JavascriptInterface
        public void shareDeviceInfo(String name, final String id) {
            // JavaScript interface calls arrive on a WebView background thread, so starting the
            // activity is moved to the main thread by observing a one-item Observable there.
            Observable.just(Long.valueOf(1)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    try {
                        Bundle bundle = new Bundle();
                        // The id comes from the page as text. A non-numeric id is handed to the
                        // exception handler and no screen opens.
                        bundle.putLong("stationId", Long.parseLong(id));
                        AppUtil.startActivity_(mPActivity, StationMainActivity.class, bundle);
                    } catch (NumberFormatException e) {
                        ExceptionUtil.handleException(e);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy() so it is no longer part of the
        // view tree when destroyed.
        lyWebView.removeAllViews();
        webView.destroy();
    }

    private class SubWebViewClient extends WebViewClient {

        /**
         * Loads every navigation in this same WebView and returns true, so links never leave the
         * app for an external browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);//载入网页
            return true;
        }
    }

    private class SubWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Below 100 the bar tracks the load. At 100 it is set GONE, and nothing here shows it
            // again for later reloads.
            if (newProgress < 100) {
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
    }
}
