/*
 * Screen that sets a new password for an account identified by the phone number, verification code
 * and user id passed in the intent. The old-password row is hidden, so the user types only the new
 * password and its confirmation. submit sends the newPassword that validateInput stored.
 * onChangeSuccess saves the returned user and reopens MainActivity3 with the item extra "4".
 */
package com.bravedor.reader.uiupdate;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestHandle;
import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.db.User;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.widget.EditVisibility;

/**
 * 修改密码
 * 
 */
public class ChangePassActivity extends BaseActivity {

	private EditText oldPassEt, passwordEt, confirmEt;
	private EditVisibility oldPassVisibility, passwordVisibility,
			confirmVisibility;
	private View confirmBtn;

	private String oldPassword, newPassword, confirmPassword, tel, code;
	private long userId;
	private UserApi api;
	private RequestHandle request;
	private JsonResponseHandler<UserResponse> callback;

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_changepassword;
	}

	@Override
	protected void initViews() {
		oldPassEt = findView(R.id.etoldpassword);
		passwordEt = findView(R.id.etpassword);
		confirmEt = findView(R.id.etcpassword);

		oldPassVisibility = findView(R.id.evopassword);
		oldPassVisibility.setEditText(oldPassEt);

		passwordVisibility = findView(R.id.evpassword);
		passwordVisibility.setEditText(passwordEt);

		confirmVisibility = findView(R.id.evcpassword);
		confirmVisibility.setEditText(confirmEt);

		confirmBtn = findViewById(R.id.vconfirm);
		// oldPassword is never assigned in this class. The same-password check in validateInput
		// therefore compares against null and never rejects input.
		oldPassEt.setVisibility(View.GONE);
		oldPassVisibility.setVisibility(View.GONE);

	}

	@Override
	protected void initData() {
		initToolbar();
		setTitleText("修改密码");
		Intent intent = getIntent();
		tel = intent.getStringExtra("tel"); // 手机号码
		code = intent.getStringExtra("code"); // 验证码
		// A missing id extra gives 0.
		userId = intent.getLongExtra("id",0);
		api = UserApi.getInstance(activity);

		confirmBtn.setOnClickListener(new ChangePassClickListener(this));
	}




	final boolean validateInput() {
		newPassword = passwordEt.getText().toString().trim();
		
		// Checks run in order and stop at the first failure, setting the error and focus on that
		// field. For example, "abc12" is rejected for being under 6 characters after trimming.
		if (CommonUtils.isBlank(newPassword)) {
			passwordEt.setError(getString(R.string.password_empty_hint));
			passwordEt.requestFocus();
			return false;
		}

		if (newPassword.length() < 6) {
			passwordEt.setError(getString(R.string.password_invalide_hint));
			passwordEt.requestFocus();
			return false;
		}
		
		if (newPassword.equals(oldPassword)) {
			passwordEt.setError(getString(R.string.oldpassword_password_same_hint));
			passwordEt.requestFocus();
			return false;
		}

		confirmPassword = confirmEt.getText().toString().trim();
		if (CommonUtils.isBlank(confirmPassword)) {
			confirmEt.setError(getString(R.string.password_empty_hint));
			confirmEt.requestFocus();
			return false;
		}

		// Both values are trimmed, then must match exactly.
		if (!newPassword.equals(confirmPassword)) {
			confirmEt.setError(getString(R.string.cpassword_invalide_hint));
			confirmEt.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * Sends the newPassword stored by validateInput, so that method must run first. No
	 * network returns without sending.
	 */
	final void submit() {

		if (!checkNetwork()) {
			return;
		}

		callback = new ChangePassCallback2(this, activity, UserResponse.class);

		// Keeps the request handle so onDestroy can cancel the request.
		request = api.editPwdByCode(tel, code, newPassword, userId, callback);

	}

	/**
	 * 登录成功后调用的方法
	 */
	void onChangeSuccess(User user) {
		Log.i("VVVV", "MMMMMMMMM");
		showToastRes(R.string.login_success);
		App.saveUser(user);
		UserManager.saveUser(user);
		Intent intent = new Intent(this, MainActivity3.class);
		// CLEAR_TOP reuses an existing MainActivity3 in the task and closes the screens above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent.putExtra("item", "4");
		startActivity(intent);
		finish();

	}

	@Override
	public void onDestroy() {
		// Passes the last request handle, which is null if submit never sent a request.
		ImageUrls.cancelTasks(request);
		super.onDestroy();
	}
}
