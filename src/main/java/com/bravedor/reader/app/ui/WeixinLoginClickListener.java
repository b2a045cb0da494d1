/*
 * Click handler for the WeChat login button. With network, it shows the loading view and asks
 * WXEntryActivity to request login authorization; without network it does nothing.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.wxapi.WXEntryActivity;

class WeixinLoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	WeixinLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!this.activity.checkNetwork()) {
			return;
		}
		activity.showLoading();
		String unionId = this.activity.getSharedPreferences("union_id", Context.MODE_PRIVATE).getString("union_id",
				null);
		WXEntryActivity.requestLoginAuth();
	}
}
