/*
 * Runs the About screen: it shows the app version and handles two taps. The privacy tap opens
 * WebViewActivity with a privacy page chosen by the app language. The rating tap tries a store app
 * by explicit class name, then a web page, then shows a toast.
 */
package com.draradex.rrgf.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.LangConstant;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;

public class AboutActivity extends AbstractActivity {

    /**
     * Package-private so the view binding in this package can assign it.
     */
    TextView mTv;

    private String url;

    private static final String PRIVACYURL_ZH = "https://www.vendor.example/privacy.html";
    private static final String PRIVACYURL_EN = "https://www.vendor.example/en/privacy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        ButterKnife.bind(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Defaults to an empty string when the extra is missing. Without extras, url stays
            // null.
            url = bundle.getString("url", "");
        }

        afterView();
    }

    private void afterView() {
        mTv.setText(AppUtil.getVersion(mAppContext));
    }

    /**
     * Chinese gets PRIVACYURL_ZH. Every other language falls back to PRIVACYURL_EN.
     */
    void onPrivacy() {
        Bundle bundle = new Bundle();
        boolean isChinese = AppUtil.getLanInt(mPActivity) == LangConstant.LANGUAGE_ZH;
        bundle.putString("url", isChinese ? PRIVACYURL_ZH : PRIVACYURL_EN);
        bundle.putString("title", mAppContext.getString(R.string.aboutactivity_3));
        AppUtil.startActivity_(this, WebViewActivity.class, bundle);
    }

    void onScope() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The market URI names this app's package, and setClassName makes the intent go to one
        // specific activity.
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
        try {
            // resolveActivity returns null when the named store app is not installed, so the web
            // fallback runs without an exception.
            if (intent.resolveActivity(getPackageManager()) != null) { // 可以接收
                AppUtil.startActivity_(this, intent);
            } else {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.draradex.rrgf");
                intent.setData(uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.aboutactivity_4));
                }
            }
        } catch (Exception e) {
            try {
                if (e instanceof ActivityNotFoundException
                        && e.getMessage().contains("tencent")) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.draradex.rrgf");
                    intent.setData(uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.aboutactivity_4));
                    }
                } else {
                    ExceptionUtil.handleException(e);
                }
            } catch (Exception e1) {
                ExceptionUtil.handleException(e1);
            }
        }
    }
}
