/*
 * Handles the reply to the account login request sent by LoginFragment. The progress text is shown
 * in onStart and hidden in onFinish. A result is cast to UserResponse and passed to
 * saveUserAndRefresh, which records the user's otype, hands the user to the activity and hides the
 * keyboard. An error goes to onLoginError, which has an empty body.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.newui.FileCache;
import com.bravedor.reader.db.User;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.response.base.Response;

class LoginRequestCallback extends JsonResponseHandler {

	final LoginFragment fragment;

	LoginRequestCallback(LoginFragment loginFragment, Context context,
			Class<UserResponse> responseClass) {
		super(context, responseClass);
		this.fragment = loginFragment;
	}

	public void onLoginError(UserResponse userResponse) {
	}

	public void saveUserAndRefresh(UserResponse userResponse) {
		super.onResult(userResponse);
		// Without user data nothing is stored and the activity is not told of a login.
		if (userResponse.getData() != null) {
			User user = userResponse.getData();
			SharedPreferences.Editor editor = this.fragment.loginActivity
					.getSharedPreferences("oType", Context.MODE_PRIVATE).edit();
			// The otype is saved as text built by string concatenation, and commit writes it
			// synchronously. The same text then goes into FileCache.
			editor.putString("otype", user.getoType() + "");
			editor.commit();
			FileCache.getInstance(fragment.activity).put("otype", user.getoType() + "");
			// The keyboard is hidden only after onLoginSuccess, once for each input field's window
			// token.
			this.fragment.loginActivity.onLoginSuccess(user);
			((InputMethodManager) this.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(this.fragment.accountInput.getWindowToken(), 0);
			((InputMethodManager) this.fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(this.fragment.passwordInput.getWindowToken(), 0);
		}
	}

	/**
	 * Error responses are passed to onLoginError, which has an empty body.
	 */
	@Override
	public void onError(Response response) {
		this.onLoginError((UserResponse) response);
	}

	@Override
	public void onResult(Response response) {
		saveUserAndRefresh((UserResponse) response);
	}

	@Override
	public void onStart() {
		super.onStart();
		this.fragment.showProgress(this.fragment.getString(R.string.login_process_));
	}

	@Override
	public void onFinish() {
		super.onFinish();
		this.fragment.hideLoading();
	}
}
