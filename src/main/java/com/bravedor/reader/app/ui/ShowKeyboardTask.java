package com.bravedor.reader.app.ui;

import android.content.Context;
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
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
