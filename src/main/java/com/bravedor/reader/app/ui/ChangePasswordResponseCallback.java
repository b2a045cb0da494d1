/*
 * Routes the password-change reply to ChangePasswordActivity. onStart and onFinish show and hide
 * the activity's loading dialog around the request. onResult casts the reply to UserResponse, and
 * onPasswordChanged saves any returned user through App.saveUser, shows a toast and closes the
 * screen.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.response.base.Response;

class ChangePasswordResponseCallback extends JsonResponseHandler
{

	final ChangePasswordActivity activity;

	ChangePasswordResponseCallback(ChangePasswordActivity activity, Context context, Class responseClass)
	{
		super(context, responseClass);
		this.activity = activity;
	}

	public void onPasswordFailure(UserResponse userResponse)
	{
		super.onError(userResponse);
	}

	public void onResult(Response response)
	{
		onPasswordChanged((UserResponse) response);
	}

	public void onPasswordChanged(UserResponse userResponse)
	{
		super.onResult(userResponse);
		// Without user data the stored user is left as it is, but the toast and finish still
		// happen.
		if (userResponse.getData() != null)
			App.saveUser(userResponse.getData());
		activity.showToast("\u4FEE\u6539\u6210\u529F");
		activity.finish();
	}

	/**
	 * Errors get the base handling in onPasswordFailure; the screen stays open.
	 */
	public void onError(Response response)
	{
		onPasswordFailure((UserResponse) response);
	}

	public void onStart()
	{
		super.onStart();
		activity.showLoading();
	}

	public void onFinish()
	{
		super.onFinish();
		activity.hideLoading();
	}
}
