package com.bravedor.reader.app.ui;

import android.view.View;

import com.quwang.readToday.R;

class BindClickListener implements View.OnClickListener {
	final BindFragment fragment;

	BindClickListener(BindFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnlogin:
			if (fragment.validateInput()) {
				fragment.submitLogin();
				// Runs 10 ms later on the main thread, after the login request has been sent.
				v.postDelayed(new KeyboardShowTask(this), 10);
			}
			break;
		case R.id.vforgot:
			fragment.openFindPassword();
			break;
		}
	}

}
