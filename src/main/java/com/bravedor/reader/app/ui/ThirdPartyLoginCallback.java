package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.newui.FileCache;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.UserResponse;

/**
 * Third-party login result. A successful reply records otype "4" in FileCache and oTypePrefs, then
 * passes the user to the activity.
 */
class ThirdPartyLoginCallback extends JsonResponseHandler<UserResponse> {
	final LoginActivity activity;

	ThirdPartyLoginCallback(LoginActivity activity, Context context,
			Class<UserResponse> responseClass) {
		super(context, responseClass);
		this.activity = activity;
	}

	@Override
	public void onResult(UserResponse userResponse) {
		// Only a successful reply stores "4" in both stores; onLoginSuccess is called last.
		super.onResult(userResponse);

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
