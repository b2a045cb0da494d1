/*
 * Click handler for the register form. The login link switches the host activity to the login view
 * with a null argument, and the register button calls register only when validateInput returns
 * true.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.quwang.readToday.R;

class LoginClickListener2 implements View.OnClickListener {
    final RegisterFragment fragment;

    LoginClickListener2(RegisterFragment fragment) {
    	super();
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vlogin:
			fragment.loginActivity.showLogin(null);
			break;
		case R.id.btnregister:
			if (fragment.validateInput()) {
				fragment.register();
			}
			break;
		}
	}

}
