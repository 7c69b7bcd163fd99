/*
 * Lets the user pick a plant's position on a web map shown in a WebView that is created in code.
 * startFrom packs the starting coordinates into extras, and onCreate loads the map page with the
 * app language. When the page finishes loading, onCreate's client passes the coordinates to the
 * page's getLatLng function. Tapping the toolbar's right text calls the page's
 * getPlantPositionInfo. The page answers through the "control" bridge's sharePositionInfo, which
 * returns the chosen position and closes the screen, and onDestroy detaches and destroys the
 * WebView.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 在网页地图上选择电站位置：打开时定位到传入的经纬度，点击完成后把选中的经纬度和地址（字符串）返回，请求码29。
 */
public class PlantMapActivity extends AbstractActivity {

    public static final int REQUEST_CODE = 29;

    @BindView(R.id.webView)
    FrameLayout lyWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    /**
     * Created in code and added to lyWebView rather than inflated, so onDestroy can detach it from
     * the layout before destroying it.
     */
    private WebView webView;

    /**
     * Start position read from the extras; 0 when the extra is absent.
     */
    private double lat;

    private double lon;

    public static void startFrom(Activity ctx, double lat, double lon) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        AppUtil.startActivityForResult_(ctx, PlantMapActivity.class, bundle, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);
        lat = getIntent().getDoubleExtra("lat", 0);
        lon = getIntent().getDoubleExtra("lon", 0);
        toolbar.setRightText(getString(R.string.plantlocationactivity_17));

        webView = new WebView(this);
        lyWebView.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Registered before the first loadUrl, because a JavaScript bridge only appears in pages
        // loaded after it is added.
        webView.addJavascriptInterface(new JsInteration(), "control");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Locale.US keeps the decimal separator a dot: for example, a lat of 31.5 is sent
                // as 31.500000 and never as 31,500000, which would split into extra JavaScript
                // arguments; %f always gives six decimals.
                view.loadUrl(String.format(Locale.US, "javascript:getLatLng(%f, %f)", lat, lon));
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible while loading and is hidden once progress reaches 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                progressBar.setProgress(newProgress);
            }
        });
        webView.loadUrl("http://apic.plant-portal.example/app/plant-create-iframe-app.html?editType=edit&language="
                + AppUtil.getLan(mAppContext));
    }

    /** 页面回调：返回选中的位置 */
    public class JsInteration {

        /**
         * Runs on a WebView background thread, not the UI thread. Only lat, lon and addr are used;
         * path and area are ignored. If either coordinate is empty, nothing is returned and the
         * screen stays open.
         */
        @JavascriptInterface
        public void sharePositionInfo(String path, String area, String lat, String lon, String addr) {
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                return;
            }
            Intent intent = new Intent();
            // The coordinates go back as strings, exactly as the page sent them, not as the
            // doubles this screen received.
            intent.putExtra("lat", lat);
            intent.putExtra("lon", lon);
            intent.putExtra("address", addr);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The answer arrives later and asynchronously through sharePositionInfo, not as a return
        // value here.
        webView.loadUrl("javascript:getPlantPositionInfo()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before it is destroyed.
        lyWebView.removeAllViews();
        webView.destroy();
    }
}
