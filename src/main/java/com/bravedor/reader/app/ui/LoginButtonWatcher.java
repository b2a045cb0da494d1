/*
 * Enables the login button of BindFragment only while both the account and password fields hold
 * text. It checks again on every change and switches the background between the pink and disabled
 * drawables.
 */
package com.bravedor.reader.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.quwang.readToday.R;

/** 登录文本输入监听 */
class LoginButtonWatcher implements TextWatcher
{

	final BindFragment fragment;

	LoginButtonWatcher(BindFragment fragment)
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
		// The text is compared with the empty string, so a field holding only spaces still counts
		// as filled.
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
