package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.newui.FileCache;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.UserResponse;

import cz.msebera.android.httpclient.Header;

/**
 * Third-party login result. It always records otype "4" in FileCache and oTypePrefs, then passes
 * the user to the activity.
 */
class ThirdPartyLoginCallback extends JsonResponseHandler<UserResponse> {
	final LoginActivity activity;

	ThirdPartyLoginCallback(LoginActivity activity, Context context,
			Class<UserResponse> responseClass) {
		super(context, responseClass);
		this.activity = activity;
	}

	@Override
	public void onParsed(int statusCode,
			Header[] headers,
			String responseString, UserResponse userResponse) {
		// The work runs in onParsed, after the base parsing. onLoginSuccess is called last, once
		// both stores hold "4".
		super.onParsed(statusCode, headers,
				responseString, userResponse);

		FileCache.getInstance(activity).put("otype", "4");
		SharedPreferences.Editor editor = this.activity.oTypePrefs.edit();
		editor.putString("otype", "4");
		editor.commit();
		activity.onLoginSuccess(userResponse.getData());
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress(activity.getString(R.string.login_process_));
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideLoading();
	}
}
