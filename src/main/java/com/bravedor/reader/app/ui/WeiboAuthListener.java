/*
 * Receives the Weibo authorization result. A valid session's token and uid are stored on the
 * activity before it fetches the Sina user info. Exceptions are only logged at debug level, and
 * cancel does nothing.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;

import com.bravedor.reader.util.LogUtils;

// 新浪微博授权认证
class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
	final LoginActivity activity;

	WeiboAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Bundle bundle) {
		com.sina.weibo.sdk.auth.Oauth2AccessToken oauth2AccessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken
				.parseAccessToken(bundle);
		if (oauth2AccessToken.isSessionValid()) {
			activity.accessToken = oauth2AccessToken.getToken();
			activity.userId = oauth2AccessToken.getUid();
			activity.fetchSinaUserInfo();
		} else {
			String code = bundle.getString("code");
		}
	}

	@Override
	public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException exception) {
		LogUtils.debug(exception.toString());
	}
}
