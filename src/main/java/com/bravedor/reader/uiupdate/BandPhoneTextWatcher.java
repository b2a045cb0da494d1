/*
 * Keeps the bind button of BandPhoneActivity enabled only while the form is complete: on every
 * text change it re-checks the countdown flag, the phone number and the code length, and sets
 * clickability and background together.
 */
package com.bravedor.reader.uiupdate;

import android.text.Editable;
import android.text.TextWatcher;

import com.quwang.readToday.R;

class BandPhoneTextWatcher implements TextWatcher {
    final BandPhoneActivity activity;

    BandPhoneTextWatcher(BandPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled only after a code request succeeded (counting, set by
        // VerifyCodeCallback2), the phone passes isValidPhone and the code is exactly 6
        // characters; a 5-character code keeps it disabled.
        if (!activity.counting || activity.phoneEt.getText().toString() == null || !BandPhoneActivity.isValidPhone(activity.phoneEt.getText().toString()) || activity.codeEt.getText().toString() == null || activity.codeEt.getText().toString().length() != 6) {
            activity.bindBtn.setClickable(false);
            activity.bindBtn.setBackgroundResource(R.drawable.btn_disabled);
        } else {
            activity.bindBtn.setClickable(true);
            activity.bindBtn.setBackgroundResource(R.drawable.btn_pink);
        }
    }
}
