/*
 * Mirrors the WebView's load progress onto WeiXinActivity's progress bar and hides the bar once
 * loading reaches 100.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 更新网页加载的进度条
 */
class WeiXinWebChromeClient extends WebChromeClient {

    final WeiXinActivity activity;

    WeiXinWebChromeClient(WeiXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // Only an exact 100 hides the bar. Lower values just move it.
        if(newProgress==100){
            activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        }
        super.onProgressChanged(view, newProgress);
    }
}
