/*
 * Shows a page in the layout's WebView with JavaScript and DOM storage enabled and a progress bar
 * that is hidden at 100. The address comes from getUrl, which subclasses can override; nothing
 * loads when it returns null. onBackKey steps back through the page history while it can, then
 * opens backToActivity if one was given and finishes. onDestroy destroys the WebView.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.widget.SubToolbar;

/**
 * A web page in a WebView: extras "url" and "title"; "backToActivity" (a Class) is the screen
 * to open when leaving, for callers that finished themselves. Back steps through the page
 * history first.
 */
public class WebViewActivity extends AbstractActivity {

    SubToolbar toolbar;
    ProgressBar progressBar;
    WebView webView;

    private Class<?> backToActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        toolbar = (SubToolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.web_view);

        Bundle extras = getIntent().getExtras();
        // Callers must pass extras. When backToActivity is missing it is null, and leaving simply
        // finishes the screen.
        backToActivity = (Class<?>) extras.getSerializable("backToActivity");
        toolbar.setMidText(extras.getString("title"));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = getUrl(extras);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** The page to show. */
    protected String getUrl(Bundle extras) {
        return extras.getString("url");
    }

    @Override
    public void onBackKey() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (backToActivity != null) {
            // A new instance of the given class is started with no extras.
            startActivity(new Intent(this, backToActivity));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
