package com.bravedor.reader.app.ui;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
	final LoginFragmentClickListener clickListener;

	ShowKeyboardTask(LoginFragmentClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * Runs on the main thread. toggleSoftInput flips the keyboard state, so it may hide the
	 * keyboard rather than show it.
	 */
	@Override
	public void run() {
		((InputMethodManager) this.clickListener.fragment.loginActivity
				.getSystemService("input_method")).toggleSoftInput(0, 2);
	}
}
