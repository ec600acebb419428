package com.leon.test.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lansato.lxhmjk.R;
import com.leon.core.base.BaseActivity;
import com.leon.test.listener.OnHeaderViewListener;
import com.leon.test.widget.HeaderView;

/**
 * Shows a web page: extras "title" (header text) and "url" (loaded in the WebView).
 */
public class WebActivity extends BaseActivity implements OnHeaderViewListener {

    @Override
    protected int getViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setOnHeaderViewListener(this);
        headerView.setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onRight() {
    }
}
