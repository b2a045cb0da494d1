/*
 * Broadcast receiver for the WeChat login result: it takes the "code" extra from the intent and
 * passes it to the activity to fetch a WeChat access token.
 */
package com.bravedor.reader.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class WxLoginReceiver extends BroadcastReceiver {
	final LoginActivity activity;

	WxLoginReceiver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context,
			Intent intent) {
		Log.i("VVVV", "微信登陆广播");
		String code = intent.getStringExtra("code");
		activity.fetchWeChatAccessToken(code);
	}
}
