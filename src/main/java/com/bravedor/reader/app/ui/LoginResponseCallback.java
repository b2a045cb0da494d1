package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.quwang.readToday.R;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.response.base.Response;

/**
 * Every response is cast to UserResponse without a check, so the class passed in must produce that
 * type.
 */
class LoginResponseCallback extends JsonResponseHandler
{

	final BindFragment fragment;

	LoginResponseCallback(BindFragment fragment, Context context, Class responseClass)
	{
		super(context, responseClass);
		this.fragment = fragment;
	}

	public void onLoginFailure(UserResponse userResponse)
	{
		super.onError(userResponse);
	}

	public void onResult(Response response)
	{
		onLoginSuccess((UserResponse) response);
	}

	public void onLoginSuccess(UserResponse userResponse)
	{
		// The parent's onResult runs first; onLoginSuccess and hiding the keyboard happen only when
		// the reply carries user data.
		super.onResult(userResponse);
		if (userResponse.getData() != null)
		{
			User user = userResponse.getData();
			fragment.loginActivity.onLoginSuccess(user,"0");
			InputMethodManager inputMethodManager = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(fragment.accountInput.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(fragment.passwordInput.getWindowToken(), 0);
		}
	}

	/**
	 * Errors get the base handling in onLoginFailure; the form stays as it was.
	 */
	public void onError(Response response)
	{
		onLoginFailure((UserResponse) response);
	}

	public void onStart()
	{
		super.onStart();
		// Shows the progress dialog after the parent's onStart() runs; onFinish() below hides it again.
		fragment.showProgress(fragment.getString(R.string.login_process_));
	}

	public void onFinish()
	{
		super.onFinish();
		fragment.hideLoading();
	}
}
