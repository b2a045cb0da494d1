/*
 * Shows the account-binding form with account and password fields, a bind button, a
 * forgot-password link and four third-party login buttons. initViews finds the views, and initData
 * then wires their listeners. BindClickListener dispatches the bind button by calling
 * validateInput and, only if it returns true, submitLogin. validateInput stores the trimmed
 * account and password in fields. submitLogin sends those fields through UserApi.bindAccountByPwd
 * with a LoginResponseCallback and keeps the request handle, which onDestroy cancels.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.app.ui.newui.BandActivity;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.CommonUtils;

public class BindFragment extends BaseFragment {

	/**
	 * Set in initData by casting the host activity, so the host must be a BandActivity or initData
	 * throws ClassCastException.
	 */
	BandActivity loginActivity;
	EditText accountInput;

	/**
	 * Written by validateInput and read by submitLogin.
	 */
	private String account;

	EditText passwordInput;

	private String password;
	View loginButton;

	private View qqButton;

	private View weiboButton;

	private View baiduButton;

	private View weixinButton;

	private JsonResponseHandler<UserResponse> loginCallback;

	private UserApi accountManager;

	private com.loopj.android.http.RequestHandle requestHandle;

	/**
	 * One instance serves both the bind button and the forgot-password link, and BindClickListener
	 * tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new BindClickListener(this);

	public static BindFragment newInstance() {
		return new BindFragment();
	}

	/**
	 * 找回密码
	 */
	final void openFindPassword() {
		startActivity(new Intent(activity, FindPasswordActivity.class));
	}

	/**
	 * 验证输入
	 */
	final boolean validateInput() {
		// Checks run in order and stop at the first failure, which sets an error on that field and
		// focuses it. For example, account "abc" fails the length check and the password is never
		// read.
		boolean isValid = false;
		account = accountInput.getText().toString().trim();

		if (CommonUtils.isEmpty(account)) {
			accountInput.setError(getString(R.string.account_empty_hint));
			accountInput.requestFocus();
		} else {
			// Both values need at least 6 characters after trimming: "12345" (5) fails and
			// "123456" passes.
			if (account.length() < 6) {
				accountInput.setError(getString(R.string.account_invalide_hint));
				accountInput.requestFocus();
			} else {
				// The password field is only refreshed once the account passes, so submitLogin
				// must follow a true result to send a matching pair.
				password = passwordInput.getText().toString().trim();
				if (CommonUtils.isEmpty(password)) {
					passwordInput.setError(getString(R.string.password_empty_hint));
					passwordInput.requestFocus();
				} else {
					if (password.length() < 6) {
						passwordInput
								.setError(getString(R.string.password_invalide_hint));
						passwordInput.requestFocus();
					} else {
						isValid = true;
					}
				}
			}
		}
		return isValid;
	}

	/**
	 * Without network no request is made. The handle is kept so onDestroy() can cancel it.
	 */
	final void submitLogin() {
		if (checkNetwork()) {
			loginCallback = new LoginResponseCallback(this, activity,
					UserResponse.class);
			requestHandle = accountManager.bindAccountByPwd(account, password,
					loginCallback);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_band2;
	}

	@Override
	protected void initViews(View view) {
		accountInput = findView(R.id.etaccount);
		passwordInput = findView(R.id.etpassword);
		loginButton = findView(R.id.btnlogin);
		qqButton = findView(R.id.vqq);
		weiboButton = findView(R.id.vwebo);
		baiduButton = findView(R.id.vbaidu);
		weixinButton = findView(R.id.vweixin);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		loginActivity = ((BandActivity) activity);
		// The bind button starts with the disabled background and unclickable. The text watchers
		// added at the end of this method are attached to the two inputs.
		loginButton.setBackgroundResource(R.drawable.btn_disabled);
		loginButton.setClickable(false);
		loginButton.setOnClickListener(clickListener);
		((View) findView(R.id.vforgot)).setOnClickListener(clickListener);
		// The four third-party buttons use click listeners held by the host BandActivity, not by
		// this fragment.
		qqButton.setOnClickListener(loginActivity.qqClickListener);
		weiboButton.setOnClickListener(loginActivity.weiboClickListener);
		baiduButton.setOnClickListener(loginActivity.baiduClickListener);
		weixinButton.setOnClickListener(loginActivity.weixinClickListener);
		// accountManager must be assigned here before submitLogin can send a request.
		accountManager = UserApi.getInstance(activity);
		passwordInput.addTextChangedListener(new LoginFormWatcher(this));
		accountInput.addTextChangedListener(new LoginButtonWatcher(this));
	}

	@Override
	public void onDestroy() {
		// Cancels the pending bind request before super.onDestroy(). requestHandle is null if no request
		// was sent.
		ImageUrls.cancelTasks(requestHandle);
		super.onDestroy();
	}
}
