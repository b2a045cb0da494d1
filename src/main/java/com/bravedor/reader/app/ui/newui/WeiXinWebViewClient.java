/*
 * Keeps link navigation inside the same WebView. Each requested URL is loaded into it, and
 * returning true tells the WebView that the load is already handled.
 */
package com.bravedor.reader.app.ui.newui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WeiXinActivity中webView的监听事件
 */
class WeiXinWebViewClient extends WebViewClient {

    final WeiXinActivity activity;

    WeiXinWebViewClient(WeiXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
