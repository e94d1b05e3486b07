/*
 * Opens the page from the url extra in a WebView, with the title extra as the screen title.
 * newInstance writes those two keys and main reads them; Activity_Preview_Web reuses the same
 * keys. Back first walks the WebView's own history and closes the screen only when no history is
 * left.
 */
package com.zs.jianzhi.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.base.BasePresenter;

/**
 * 功能:    网页（用户协议、隐私政策）
 */
public class Activity_Norm_Web extends BaseActivity {

    public static void newInstance(Context mContext, String title, String url) {
        mContext.startActivity(new Intent(mContext, Activity_Norm_Web.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }

    protected WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.title_back_iv).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
