/*
 * Customer-service screen that loads a web page, its host resolved through ApiClient, into a
 * WebView with JavaScript turned on.
 */
package com.bravedor.reader.uiupdate;

import android.webkit.WebView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ApiClient;
import com.bravedor.reader.app.ui.base.BaseActivity;

/**
 * 客服
 */

public class KeFuActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void initViews() {
        webView= findView(R.id.kefu_web);
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("客服");

        // JavaScript is enabled before loadUrl, so it applies to the first page loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ApiClient.resolveHost("http://service.example/page/kefu.html"));

        // The KeFuWebViewClient is attached after loadUrl has been called.
        webView.setWebViewClient(new KeFuWebViewClient(this));
    }
}
