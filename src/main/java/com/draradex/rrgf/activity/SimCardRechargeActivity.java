/*
 * Hosts a recharge web page in a WebView and routes the payment links it opens. onCreate reads the
 * title extra and the stored user's uid, then afterView builds the WebView inside lyWebView, sets
 * it up, loads a URL made from the base, companyId, uid and the platform type, and installs both
 * clients. SubWebViewClient keeps http(s) navigation inside the view, adds a Referer header for
 * one payment host, and sends app-scheme payment links to other apps through ACTION_VIEW.
 * SubWebChromeClient drives the progress bar. The lifecycle overrides pause, resume and destroy
 * the WebView, and back steps through the page history before leaving.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.view.ClickableWebView;
import com.draradex.rrgf.widget.SubImageButton;
import com.draradex.rrgf.widget.SubTextView;

import java.util.HashMap;
import java.util.Map;

public class SimCardRechargeActivity extends AbstractActivity {

    /**
     * Sent as the platformType query value, so every URL this screen builds carries
     * platformType=10.
     */
    private static final int PLAT_FORM_TYPE = 10;

    /**
     * The title travels as the "title" extra, which onCreate reads back; startActivity_ receives
     * the bundle.
     */
    public static void startFrom(Activity activity, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        AppUtil.startActivity_(activity, SimCardRechargeActivity.class, bundle);
    }

    /**
     * Filled by the binding class when ButterKnife.bind runs; afterView uses lyWebView and
     * tvTitle, so binding must come first.
     */
    SubImageButton btnBack;
    SubImageButton btnClose;
    SubTextView tvTitle;
    ProgressBar progressBar;
    FrameLayout lyWebView;

    private WebView webView;
    /**
     * The base ends in "#", so the path and query appended in afterView sit after the "#" of the
     * loaded URL.
     */
    private String baseUrl = "https://www.portal.example/download/h5/recharge/#";
    private String url = "";
    private String companyId = "";
    private String title;
    /**
     * Holds -1 when no user is stored; that value still goes into the URL as userId=-1.
     */
    private long uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sim_card_recharge_activity);
        // Must follow setContentView so the views exist, and precede afterView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title", "");
        }
        UserBean userBean = UserDao.getInStance().getUserBean();
        uid = userBean == null ? -1 : userBean.getUid();
        companyId = "";
        afterView();
    }

    private void afterView() {
        // Created in code and added to the FrameLayout; onDestroy removes it from that container
        // before destroying it.
        webView = new ClickableWebView(this);
        lyWebView.addView(webView);
        WebSettings webSettings = webView.getSettings();// 设置WebView属性
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Below KitKat, images start off and onPageFinished turns them on once the first page has
        // loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        }

        // Opens pages at 25 percent scale; wide viewport and zoom controls let the user zoom back
        // in.
        webView.setInitialScale(25);
        webView.requestFocus();
        baseUrl = "https://www.portal.example/download/h5/recharge/#";
        // With uid 42 and an empty companyId, this appends
        // "/appCharge?companyId=&userId=42&platformType=10&fromApp=android" after the base.
        url = baseUrl + "/appCharge?companyId=" + companyId + "&userId=" + uid
                + "&platformType=" + PLAT_FORM_TYPE + "&fromApp=android";
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
        // Shows the caller's title with charge_str as the other formatStr argument; onPageFinished
        // replaces it with each loaded page's title.
        tvTitle.setText(StringUtil.formatStr(title, getResources().getString(R.string.charge_str)));
        webView.setWebViewClient(new SubWebViewClient());
        webView.setWebChromeClient(new SubWebChromeClient());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pauseTimers and resumeTimers act on the process-wide WebView timers, so they are paired
        // here with the view's own pause and resume.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its container before destroy is called on it.
        lyWebView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onBackKey() {
        // Back steps through the WebView history and leaves the screen only when no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackKey();
        }
    }

    /**
     * Reached from the back button's click listener in the binding class, so it behaves like the
     * back key.
     */
    void onBack() {
        onBackKey();
    }

    /**
     * The close button ends the screen at once, whatever history the WebView holds.
     */
    void onClose() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * Both shouldOverrideUrlLoading overloads route URLs the same way; older platforms call the
     * String one and newer ones call the request one.
     */
    private class SubWebViewClient extends WebViewClient {

        /**
         * Checks run in order: payment host, the two app-payment schemes, then http(s). Any
         * non-empty URL returns true, so the WebView never navigates on its own, and schemes not
         * listed are neither loaded nor passed on.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!"".equals(url)) {
                if (Uri.parse(url) == null) {
                    return false;
                }
                if (url.contains("wx.tenpay.com")) {
                    Map<String, String> map = new HashMap<>();
                    // The payment page is reloaded inside the view with a Referer header naming
                    // the merchant origin.
                    map.put("Referer", "https://pay.merchant.example");
                    view.loadUrl(url, map);
                    return true;
                }
                if (url.startsWith("alipays://") || url.startsWith("alipay://")) {
                    try {
                        // Hands the link to whatever app handles the scheme; if none can, the
                        // exception is caught and tips_1 is shown instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        SimCardRechargeActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.webviewactivity_tips_1));
                        ExceptionUtil.handleException(e);
                    }
                    return true;
                }
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        // Same hand-off for the app-payment scheme; a failure shows tips_2.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        SimCardRechargeActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.webviewactivity_tips_2));
                        ExceptionUtil.handleException(e);
                    }
                    return true;
                }
                // A prefix test on "http" also matches "https", so every web URL is reloaded in
                // this same view.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url;
            // On newer platforms the URL string is read from the request's Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }
            if (!"".equals(url)) {
                if (Uri.parse(url) == null) {
                    return false;
                }
                if (url.contains("wx.tenpay.com")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("Referer", "https://pay.merchant.example");
                    view.loadUrl(url, map);
                    return true;
                }
                if (url.startsWith("alipays://") || url.startsWith("alipay://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        SimCardRechargeActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.webviewactivity_tips_1));
                        ExceptionUtil.handleException(e);
                    }
                    return true;
                }
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        SimCardRechargeActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.showShort(mAppContext, getResources().getString(R.string.webviewactivity_tips_2));
                        ExceptionUtil.handleException(e);
                    }
                    return true;
                }
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        public void onPageFinished(WebView view, String url) {
            // Turns on the image loading that afterView switched off below KitKat; on later
            // versions it is already on.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            String title = view.getTitle();
            // The page's own title replaces the header each time a page finishes, with charge_str
            // as the other formatStr argument.
            tvTitle.setText(StringUtil.formatStr(title, getResources().getString(R.string.charge_str)));
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * The user sees the ssl_authentication_failed toast, then the default handler, which
         * cancels the load, takes over.
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // 这里进行SSL错误的处理,提示用户证书校验失败,
            // 并交由系统默认处理(取消加载)。
            ToastUtil.showShort(mAppContext, view.getContext().getString(R.string.ssl_authentication_failed));
            super.onReceivedSslError(view, handler, error);
        }
    }

    private class SubWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Below 100 the bar tracks the load; at 100 it is hidden, and nothing in this file
            // makes it visible again for later pages.
            if (newProgress < 100) {
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
