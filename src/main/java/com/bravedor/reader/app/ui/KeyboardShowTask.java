package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class KeyboardShowTask implements Runnable {
	final BindClickListener listener;

	KeyboardShowTask(BindClickListener bindclicklistener) {
		super();
		listener = bindclicklistener;
	}

	@Override
	public void run() {
		InputMethodManager inputmethodmanager = (InputMethodManager) listener.fragment.loginActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the keyboard. It shows if hidden and hides if shown.
		inputmethodmanager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
