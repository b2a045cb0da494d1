/*
 * Shows a web page in a WebView, taking the toolbar title and URL from the "title" and "url"
 * intent extras. JavaScript is enabled, and both clients receive this activity. Back first walks
 * the page history and falls through to normal handling only when there is none.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseActivity;

public class WeiXinActivity extends BaseActivity {
    private WebView webView;
    ProgressBar progressBar;
    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weixin;
    }


    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.wxwebView);
        progressBar= (ProgressBar) findViewById(R.id.progress);
    }


    @Override
    protected void initData() {
        initToolbar();
        Intent intent = getIntent();

       setTitleText (intent.getStringExtra("title"));
        webView.loadUrl(intent.getStringExtra("url"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WeiXinWebViewClient(this));
        webView.setWebChromeClient(new WeiXinWebChromeClient(this));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while web history remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
