/*
 * Keeps link navigation inside the WebView: each URL is loaded into the same view, and returning
 * true stops the system from handling it.
 */
package com.bravedor.reader.uiupdate;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class KeFuWebViewClient extends WebViewClient {
	final KeFuActivity activity;

	KeFuWebViewClient(KeFuActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
