/*
 * Keeps link navigation inside the rule dialog's WebView by loading each requested address in that
 * view and returning true.
 */
package com.bravedor.reader.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RuleWebViewClient extends WebViewClient {
    final RuleDialog dialog;

    RuleWebViewClient(RuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
};
