package com.bravedor.reader.app.ui;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ServerLoginCallback extends com.loopj.android.http.TextHttpResponseHandler {
	final LoginActivity activity;

	ServerLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode,
			Header[] headers,
			String responseString) {
		// A body that is not valid JSON ends like a failed request, in showLoginFailed.
		try {
			JSONObject json = new JSONObject(responseString);
			this.activity.userId = json.optString("userid");
			this.activity.nickname = json.optString("username");
			// isMale is set only for sex "1". Any other or missing value clears it.
			this.activity.isMale = json.optString("sex", "").equals("1");
			activity.loginByType(3);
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
}
