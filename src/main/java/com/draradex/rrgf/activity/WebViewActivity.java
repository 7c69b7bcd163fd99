package com.draradex.rrgf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;

/**
 * Shows a web page (extra "url") under a title (extra "title"). With "backToActivity" (a class)
 * leaving it opens that screen, for callers that finish themselves.
 */
public class WebViewActivity extends AbstractActivity {

    private WebView webView;
    private Class<?> backToActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        Intent intent = getIntent();
        backToActivity = (Class<?>) intent.getSerializableExtra("backToActivity");
        ((TextView) findViewById(R.id.tvTitle)).setText(intent.getStringExtra("title"));
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (backToActivity != null) {
            startActivity(new Intent(this, backToActivity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        super.onBackPressed();
    }
}
