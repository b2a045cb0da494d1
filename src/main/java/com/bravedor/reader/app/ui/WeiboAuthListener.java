package com.bravedor.reader.app.ui;

import android.os.Bundle;

import com.bravedor.reader.util.LogUtils;

// 新浪微博授权认证
class WeiboAuthListener implements com.sina.weibo.sdk.a.d {
	final LoginActivity activity;

	WeiboAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(Bundle bundle) {
		com.sina.weibo.sdk.a.a_2 oauth2AccessToken = com.sina.weibo.sdk.a.a_2
				.a(bundle);
		// Only when this check passes are the token and user id stored on the activity and the
		// user info fetched. Otherwise the flow stops here.
		if (oauth2AccessToken.a()) {
			activity.accessToken = oauth2AccessToken.c();
			activity.userId = oauth2AccessToken.b();
			activity.fetchSinaUserInfo();
		} else {
			String code = bundle.getString("code");
		}
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c_2 exception) {
		LogUtils.log(exception.toString());
	}
}
