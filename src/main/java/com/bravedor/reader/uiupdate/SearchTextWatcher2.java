/*
 * Shows the clear icon closeIv on BandPhoneActivity while phoneEt holds text, and hides it when
 * the field is empty.
 */
package com.bravedor.reader.uiupdate;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {
	final BandPhoneActivity activity;

	SearchTextWatcher2(BandPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count) {
		// Reads the field's current text; any non-empty value, even a single space, shows the
		// icon.
		if (activity.phoneEt.getText().toString() != null
				&& !activity.phoneEt.getText().toString().equals("")) {
			activity.closeIv.setVisibility(View.VISIBLE);
		} else {
			activity.closeIv.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
