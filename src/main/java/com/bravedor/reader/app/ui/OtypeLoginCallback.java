/*
 * Handles the server reply for a login of a given type. The type passed to the constructor is
 * stored as text in FileCache and in the activity's oTypePrefs before the user is handed to
 * onLoginSuccess. Progress text shows from onStart until onFinish.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.newui.FileCache;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.UserResponse;

class OtypeLoginCallback extends JsonResponseHandler<UserResponse> {
	final LoginActivity activity;
	private final int otype;

	OtypeLoginCallback(LoginActivity activity, Context context,
			Class<UserResponse> responseClass, int otype) {
		super(context, responseClass);
		this.activity = activity;
		this.otype = otype;
	}

	@Override
	public void onResult(UserResponse userResponse) {
		super.onResult(userResponse);

		// otype is written as text, so 1 becomes "1"; commit writes the preference synchronously
		// before onLoginSuccess runs.
		FileCache.getInstance(activity).put("otype", otype+"");
		SharedPreferences.Editor editor = this.activity.oTypePrefs.edit();
		editor.putString("otype", otype + "");
		editor.commit();
		activity.onLoginSuccess(userResponse.getData());
		Log.i("VVVV", "成功了：" + userResponse.toString());

	}

	/**
	 * Shows the login progress text. onFinish() below hides it again.
	 */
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
