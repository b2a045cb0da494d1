/*
 * Keeps the BindFragment login button in step with the form. Each text change reads both inputs
 * again, and the button becomes pink and clickable only when account and password are both
 * non-empty; otherwise it takes the disabled drawable and ignores clicks.
 */
package com.bravedor.reader.app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.quwang.readToday.R;

/** 登录文本输入监听 */
class LoginFormWatcher implements TextWatcher
{
	final BindFragment fragment;

	LoginFormWatcher(BindFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public void afterTextChanged(Editable editable)
	{
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		Log.i("VVVV", (fragment.accountInput.getText().toString() != null && !fragment.accountInput.getText().toString().equals("") && fragment.passwordInput.getText().toString() != null && fragment.passwordInput.getText().toString().equals("")) + "");
		// Example: account "a" with an empty password fails the last test and disables the button;
		// typing one password character enables it.
		if (fragment.accountInput.getText().toString() != null && !fragment.accountInput.getText().toString().equals("") && fragment.passwordInput.getText().toString() != null && !fragment.passwordInput.getText().toString().equals(""))
		{
			fragment.loginButton.setBackgroundResource(R.drawable.btn_pink);
			fragment.loginButton.setClickable(true);
		} else
		{
			fragment.loginButton.setBackgroundResource(R.drawable.btn_disabled);
			fragment.loginButton.setClickable(false);
		}
	}
}
