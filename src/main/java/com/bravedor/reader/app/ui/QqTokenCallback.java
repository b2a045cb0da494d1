/*
 * Handles a token request whose reply is JSON text. It stores access_token and openid on the
 * activity, then asks it to fetch WeChat user info with them. Cancel, error and unreadable replies
 * hide the loading view; onFinished does nothing.
 */
package com.bravedor.reader.app.ui;

import org.json.JSONException;
import org.json.JSONObject;

class QqTokenCallback implements org.xutils.common.Callback.CommonCallback<String> {
	final LoginActivity activity;

	QqTokenCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onCancelled(org.xutils.common.Callback.CancelledException cancelled) {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(String response) {
		try {
			// getString throws if access_token or openid is absent (an error reply); that ends here like
			// a failed request.
			JSONObject jsonObject = new JSONObject(response);
			activity.accessToken = jsonObject.getString("access_token");
			activity.userId = jsonObject.getString("openid");
			activity.fetchWeChatUserInfo(activity.accessToken, activity.userId);
		} catch (JSONException e) {
			onError(e, true);
		}
	}

	@Override
	public void onError(Throwable throwable, boolean isOnCallback) {
		activity.hideLoading();
	}
}
