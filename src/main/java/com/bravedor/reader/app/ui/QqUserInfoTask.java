/*
 * Runs the QQ profile lookup off the main thread in three fetches. The token URL reply yields an
 * access token, the open-id URL yields the user id, and the user-info URL yields the profile JSON.
 * Both ids are stored on the activity along the way. onPostExecute copies nickname, avatar and
 * gender onto the activity and starts login type 1, or hides the loading view on any failure.
 */
package com.bravedor.reader.app.ui;

import android.os.AsyncTask;

import com.bravedor.reader.auth.RequestSigner;
import com.bravedor.reader.util.TextCodec;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoTask extends AsyncTask<Void, Void, JSONObject> {
	final LoginActivity activity;
	private final String token;

	QqUserInfoTask(LoginActivity activity, String token) {
		this.activity = activity;
		this.token = token;
	}

	protected JSONObject doInBackground(Void... params) {
		String tokenUrl = RequestSigner.getTokenUrl(this.token);
		String response;
		try {
			response = TextCodec.fetch(tokenUrl);
			String accessToken = RequestSigner.parseAccessToken(response);
			// Without an access token no further request is made and null is returned.
			if (accessToken != null) {
				activity.accessToken = accessToken;
				String openIdResponse = TextCodec.fetch(RequestSigner.getOpenIdUrl(accessToken));
				activity.userId = RequestSigner.parseOpenId(openIdResponse);
				String userInfoUrl = RequestSigner.getUserInfoUrl(activity.accessToken, activity.userId);
				response = TextCodec.fetch(userInfoUrl);
				if (response != null) {
					try {
						JSONObject json = new JSONObject(response);
						// The profile counts only when "ret" is present and equals 0; any other
						// code, a missing key or an unreadable body returns null.
						if (json.has("ret") && (json.optInt("ret") == 0)) {
							return json;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onPostExecute(JSONObject userInfo) {
		super.onPostExecute(userInfo);
		if (userInfo != null) {
			this.activity.nickname = userInfo.optString("nickname");
			this.activity.avatarUrl = userInfo.optString("figureurl_qq_2");
			// isMale is true only for gender "男". Success then starts login type 1.
			this.activity.isMale = userInfo.optString("gender").equals("男");
			activity.loginByType(1);
		} else {
			this.activity.hideLoading();
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.showLoading();
	}
}
