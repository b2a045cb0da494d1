/*
 * Enables the next-step button only when a code has been sent, the phone number is valid and six
 * code digits are entered.
 */
package com.bravedor.reader.uiupdate;

import android.text.Editable;
import android.text.TextWatcher;

import com.quwang.readToday.R;

class SendCodeButtonWatcher implements TextWatcher {
    final ChangePassWordActivity activity;

    SendCodeButtonWatcher(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s){

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after){

    }

    // 当获取到验证码，并且输入的验证码长度为6，下一步按钮才可点击
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){

        // sendTime becomes non-zero once the code request returns type 0. A 5-digit or 7-digit
        // code keeps the button disabled; both fields are re-read on every change, whichever field
        // triggered it.
        if (activity.sendTime != 0
                && activity.phoneEt.getText().toString() != null
                && ChangePassWordActivity.isPhoneNumber(activity.phoneEt.getText().toString())
                && activity.codeEt.getText().toString() != null
                && activity.codeEt.getText().toString().length() == 6) {

            activity.bandButton.setClickable(true);
            // Clickability and background are always set together so the look matches the state.
            activity.bandButton.setBackgroundResource(R.drawable.btn_pink);

        } else {
            activity.bandButton.setClickable(false);
            activity.bandButton.setBackgroundResource(R.drawable.btn_disabled);
        }

    }
}
