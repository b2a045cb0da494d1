/*
 * Routes clicks on the login fragment's views by id. Login validates and submits, then posts
 * ShowKeyboardTask; the forgot link opens password change; register asks the activity for the
 * register fragment with null. Any other id is ignored.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.quwang.readToday.R;

class LoginFragmentClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	LoginFragmentClickListener(LoginFragment loginFragment) {
		this.fragment = loginFragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnlogin:
			if (fragment.validateInput()) {
				fragment.submitLogin();
				// Only after validation passes: ShowKeyboardTask runs 10 ms later on the main
				// thread.
				view.postDelayed(new ShowKeyboardTask(this), 10L);
			}
			break;
		case R.id.vforgot:
			fragment.openForgotPassword();
			break;
		case R.id.vregister:// 注册
			fragment.loginActivity.showRegisterFragment(null);
			break;
		}

	}
}
