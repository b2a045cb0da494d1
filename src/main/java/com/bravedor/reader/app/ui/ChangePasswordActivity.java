/*
 * Password change screen: each of the three password fields has a visibility toggle, validateInput
 * checks them in order and stores the trimmed values, and submitChange sends old, new and confirm
 * passwords through UserApi. A request still outstanding is handed to cancelTasks when the
 * activity is destroyed.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestHandle;
import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.widget.EditVisibility;

public class ChangePasswordActivity extends BaseActivity {
	
	private EditText oldPasswordView;
	private EditText passwordView;
	private EditText confirmPasswordView;
	
	private String oldPassword;
	private String password;
	private String confirmPassword;
	
	private EditVisibility oldVisibility;
	private EditVisibility passwordVisibility;
	private EditVisibility confirmVisibility;
	
	private UserApi userApi;
	private View confirmButton;
	private RequestHandle request;
	private JsonResponseHandler<UserResponse> responseHandler;
	
	/**
	 * Checks stop at the first failure, which sets an error on that field and focuses it: old
	 * password empty or under 6 characters, new password empty, under 6 or equal to the old one,
	 * then confirmation empty or different from the new one. Values are trimmed first, so " abc12
	 * " counts as 5 characters and fails.
	 */
	final boolean validateInput() {
		boolean valid = false;
		oldPassword = oldPasswordView.getText().toString().trim();
		if (CommonUtils.isEmpty(oldPassword)) {
			oldPasswordView.setError(getString(R.string.password_empty_hint));
			oldPasswordView.requestFocus();
		} else if (oldPassword.length() < 6) {
			oldPasswordView.setError(getString(R.string.password_invalide_hint));
			oldPasswordView.requestFocus();
		} else {
			password = passwordView.getText().toString().trim();
			if (CommonUtils.isEmpty(password)) {
				passwordView.setError(getString(R.string.password_empty_hint));
				passwordView.requestFocus();
			} else if (password.length() < 6) {
				passwordView.setError(getString(R.string.password_invalide_hint));
				passwordView.requestFocus();
			} else if (password.equals(oldPassword)) {
				passwordView.setError(getString(R.string.oldpassword_password_same_hint));
				passwordView.requestFocus();
			} else {
				// The confirmation is read only after the new password passes, so earlier failures
				// leave its stored value as it was.
				confirmPassword = confirmPasswordView.getText().toString().trim();
				if (CommonUtils.isEmpty(confirmPassword)) {
					confirmPasswordView.setError(getString(R.string.password_empty_hint));
					confirmPasswordView.requestFocus();
				} else if (!password.equals(confirmPassword)) {
					confirmPasswordView.setError(getString(R.string.cpassword_invalide_hint));
					confirmPasswordView.requestFocus();
				} else {
					valid = true;
				}
			}
		}
		return valid;
	}

	/**
	 * Reads the fields stored by validateInput, so it must follow a true result from it; without a
	 * network it sends nothing.
	 */
	final void submitChange() {
		if (checkNetwork()) {
			responseHandler = new ChangePasswordResponseCallback(this, activity, UserResponse.class);
			request = userApi.changePwd(oldPassword, password, confirmPassword, responseHandler);
		}
	}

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
		oldPasswordView = findView(R.id.etoldpassword);
		passwordView = findView(R.id.etpassword);
		confirmPasswordView = findView(R.id.etcpassword);
		
		oldVisibility = findView(R.id.evopassword);
		oldVisibility.setEditText(oldPasswordView);
		passwordVisibility = findView(R.id.evpassword);
		passwordVisibility.setEditText(passwordView);
		confirmVisibility = findView(R.id.evcpassword);
		confirmVisibility.setEditText(confirmPasswordView);
		
		confirmButton = findViewById(R.id.vconfirm);
	}

	@Override
	protected void initData() {
		initToolbar();
		setTitleText("修改密码");
		userApi = UserApi.getInstance(activity);
		confirmButton.setOnClickListener(new ChangePasswordClickListener(this));
	}
	
	@Override
	public void onDestroy() {
		ImageUrls.cancelTasks(request);
		super.onDestroy();
	}

}
