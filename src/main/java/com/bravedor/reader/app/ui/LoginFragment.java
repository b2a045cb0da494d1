/*
 * Account-and-password login screen hosted by LoginActivity. initViews binds the widgets. initData
 * then wires the click listeners, with the four third-party buttons reusing the activity's
 * listeners, creates the UserApi requester and prefills the account and avatar. A login tap goes
 * through LoginFragmentClickListener to validateInput, which stores the trimmed account and
 * password in fields, and then to submitLogin, which sends them with a LoginRequestCallback. The
 * request handle is kept so onDestroy can cancel it.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.User;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.uiupdate.ChangePassWordActivity;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.widget.EditVisibility;

public class LoginFragment extends BaseFragment {

	LoginActivity loginActivity;

	EditText accountInput; // 用户名输入
	EditText passwordInput; // 密码输入

	private ImageView avatarView; // 头像
	/**
	 * 密码可见切换
	 */
	private EditVisibility passwordVisibility;
	/**
	 * 登录按钮,注册按钮，忘记密码
	 */
	private View loginButton;
	private View forgotView;

	private View registerView;

	/**
	 * 四种登录方式： qq, 微博， 百度，微信
	 */
	private View qqView;
	private View weiboView;
	private View baiduView;
	private View weixinView;

	/**
	 * Created when the field is initialized, so the listener holds this fragment before any view
	 * exists; initData attaches it to the views.
	 */
	private View.OnClickListener clickListener = new LoginFragmentClickListener(this);

	/**
	 * account and password hold the trimmed input of the last validateInput call and are read by
	 * submitLogin; password is only updated once the account has passed its checks.
	 */
	private String account;
	private String password;
	private com.loopj.android.http.RequestHandle requestHandle;
	private UserApi loginRequester;

	private JsonResponseHandler<UserResponse> loginCallback;

	public static LoginFragment newInstance() {
		return new LoginFragment();
	}

	/**
	 * Opens ChangePassWordActivity from the host activity; reached through the forgot-password
	 * link.
	 */
	final void openForgotPassword() {
		Intent intent = new Intent(this.activity, ChangePassWordActivity.class);
		startActivity(intent);
	}

	/**
	 * Checks the fields in a fixed order and flags only the first failure with an error and focus:
	 * empty account, account shorter than 6, empty password, then password shorter than 6. The
	 * password is read only after the account passes. Input is trimmed first, so "  abc12  "
	 * becomes "abc12", which has 5 characters and fails the length check. Returns true only when
	 * all four checks pass.
	 */
	final boolean validateInput() {
		boolean valid = false;

		account = accountInput.getText().toString().trim();

		// 账号非空验证
		if (CommonUtils.isEmpty(account)) {
			accountInput.setError(getString(R.string.account_empty_hint));
			accountInput.requestFocus();
		}

		// 账号长度验证不得小于6位
		else if (account.length() < 6) {
			accountInput.setError(getString(R.string.account_invalide_hint));
			accountInput.requestFocus();
		}

		// 密码非空验证
		else {
			password = passwordInput.getText().toString().trim();
			if (CommonUtils.isEmpty(password)) {
				passwordInput.setError(getString(R.string.password_empty_hint));
				passwordInput.requestFocus();
			}

			// 密码长度验证不得小于6位
			else if (password.length() < 6) {
				passwordInput.setError(getString(R.string.password_invalide_hint));
				passwordInput.requestFocus();
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * Uses the account and password stored by validateInput, so that must run first. Without
	 * network nothing is sent. The handle is kept so onDestroy() can cancel the request.
	 */
	final void submitLogin() {
		if (checkNetwork()) {
			loginCallback = new LoginRequestCallback(this, this.activity, UserResponse.class);
			requestHandle = loginRequester.login(account, password, loginCallback);
		}
	}

	@Override
	protected int getLayoutId() {

		return R.layout.fragment_login;
	}

	@Override
	protected void initViews(View view) {

		avatarView = findView(R.id.ivavatar);
		accountInput = findView(R.id.etaccount);
		passwordInput = findView(R.id.etpassword);
		passwordVisibility = findView(R.id.evpassword);
		passwordVisibility.setEditText(passwordInput);
		loginButton = findView(R.id.btnlogin);
		forgotView = findView(R.id.vforgot);
		registerView = findView(R.id.vregister);
		qqView = findView(R.id.vqq);
		weiboView = findView(R.id.vwebo);
		baiduView = findView(R.id.vbaidu);
		weixinView = findView(R.id.vweixin);

	}

	@Override
	protected void initData(@SuppressWarnings("unused") Bundle bundle) {
		// The cast requires the host activity to be a LoginActivity; the social buttons below take
		// their listeners from it.
		loginActivity = (LoginActivity) this.activity;
		loginButton.setOnClickListener(clickListener);
		forgotView.setOnClickListener(clickListener);
		registerView.setOnClickListener(clickListener);
		qqView.setOnClickListener(loginActivity.qqLoginListener);
		weiboView.setOnClickListener(loginActivity.weiboLoginListener);
		baiduView.setOnClickListener(loginActivity.baiduLoginListener);
		weixinView.setOnClickListener(loginActivity.weixinLoginListener);

		this.loginRequester = UserApi.getInstance(this.activity);

		String oldAccount = "";
		String accountIcon = "";

		// Arguments are optional. Without them both values stay empty and the stored user is used
		// below.
		Bundle arguments = getArguments();
		if (arguments != null) {
			oldAccount = arguments.getString("account");
			accountIcon = arguments.getString("avatar");
		}

		// The account and avatar from the arguments are used only when both are non-null and
		// non-empty. For example, an account with an empty avatar falls through to the stored
		// user.
		if ((oldAccount != null) && (!oldAccount.equals(""))
				&& (accountIcon != null) && (!accountIcon.equals(""))) {
			accountInput.setText(oldAccount);
			// Moves the cursor to the end of the prefilled text.
			accountInput.setSelection(accountInput.getText().length());
			super.loadImage(accountIcon, avatarView);
		} else {
			User user = App.getCurrentUser();
			Long uid = user.getUid();
			// A null or non-positive uid counts as no stored user, so no avatar is loaded.
			if ((uid != null) && (uid.longValue() > 0L)) {
				super.loadImage(user.getAvatar(), avatarView);
			}
			// The stored account is prefilled only when the saved otype is "0"; an absent value
			// reads as "99" and skips this.
			if (loginActivity.oTypePrefs.getString("otype", "99").equals("0")) {
				if ((uid != null) && (uid.longValue() > 0L)) {
					accountInput.setText(user.getAccount());
					accountInput.setSelection(accountInput.getText().length());
				}
			}
		}
	}
	@Override
	public void onDestroy() {
		// Hands the handle of the last login request to ImageUrls.cancelTasks before the fragment
		// is destroyed; the handle is still null if submitLogin never sent a request.
		ImageUrls.cancelTasks(requestHandle);
		super.onDestroy();
	}
}
