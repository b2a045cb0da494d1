/*
 * Runnable that BindClickListener posts 10 ms after a bind request. It fetches the
 * InputMethodManager through the fragment's host activity and toggles the soft keyboard.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class KeyboardShowTask implements Runnable {
	final BindClickListener listener;

	KeyboardShowTask(BindClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		// loginActivity is assigned in BindFragment.initData, so that must have run first.
		InputMethodManager inputMethodManager = (InputMethodManager) listener.fragment.loginActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the keyboard. It shows if hidden and hides if shown.
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
