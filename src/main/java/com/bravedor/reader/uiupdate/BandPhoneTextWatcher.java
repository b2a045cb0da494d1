package com.bravedor.reader.uiupdate;

import android.text.Editable;
import android.text.TextWatcher;

import com.quwang.readToday.R;

class BandPhoneTextWatcher implements TextWatcher {
    final BandPhoneActivity activity;

    BandPhoneTextWatcher(BandPhoneActivity bandphoneactivity) {
        activity = bandphoneactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (!activity.codeSent || activity.phoneEdit.getText().toString() == null || !BandPhoneActivity.isPhoneNumber(activity.phoneEdit.getText().toString()) || activity.codeEdit.getText().toString() == null || activity.codeEdit.getText().toString().length() != 6) {
            activity.submitButton.setClickable(false);
            activity.submitButton.setBackgroundResource(R.drawable.btn_disabled);
        } else {
            activity.submitButton.setClickable(true);
            activity.submitButton.setBackgroundResource(R.drawable.btn_pink);
        }
    }
}
