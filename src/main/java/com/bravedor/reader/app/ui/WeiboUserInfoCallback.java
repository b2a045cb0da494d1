package com.bravedor.reader.app.ui;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

// 新浪微博用户信息回调
class WeiboUserInfoCallback extends com.loopj.android.http.TextHttpResponseHandler {
	final LoginActivity activity;

	WeiboUserInfoCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode,
			Header[] headers,
			String responseString) {
		// A body that is not valid JSON ends like a failed request, in showLoginFailed.
		try {
			JSONObject json = new JSONObject(responseString);
			this.activity.nickname = json
					.optString("screen_name");
			this.activity.avatarUrl = json
					.optString("avatar_large");
			// isMale is true only when gender is exactly "男". A missing gender defaults to ""
			// and gives false.
			this.activity.isMale = json.optString("gender", "").equals("男");
			activity.loginByType(2);
		} catch (JSONException e) {
			onFailure(statusCode, headers, responseString, e);
		}
	}

	@Override
	public void onFailure(int statusCode,
			Header[] headers,
			String responseString, Throwable throwable) {
		activity.showLoginFailed();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}
}
