package com.bravedor.reader.app.ui;

import org.json.JSONException;
import org.json.JSONObject;

class QqTokenCallback implements c.a.b.e<String> {
	final LoginActivity activity;

	QqTokenCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	/**
	 * Cancel and failure both hide loading.
	 */
	@Override
	public void a(c.a.b.d cancelled) {
		activity.hideLoading();
	}

	@Override
	public void a(String response) {
		try {
			// getString throws if access_token or openid is absent (an error reply); that ends here like
			// a failed request.
			JSONObject jsonObject = new JSONObject(response);
			activity.accessToken = jsonObject.getString("access_token");
			activity.userId = jsonObject.getString("openid");
			activity.fetchWeChatUserInfo(activity.accessToken, activity.userId);
		} catch (JSONException e) {
			a(e, true);
		}
	}

	@Override
	public void a(Throwable throwable, boolean isOnCallback) {
		activity.hideLoading();
	}
}
