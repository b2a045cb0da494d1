package com.bravedor.reader.app.ui;

import android.view.View;

import com.quwang.readToday.R;

/**
* Step2
*/
class Step2ClickListener implements View.OnClickListener {
    final FindPasswordStep2Fragment fragment;

    Step2ClickListener(FindPasswordStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both step 2 buttons share this listener: send asks for the code, confirm submits the new password.
        switch (v.getId()) {
            case R.id.tvsend:
                fragment.findPasswordActivity.sendCode();
                break;
            case R.id.vconfirm:
                fragment.findPasswordActivity.submitNewPassword();
                break;
        }
    }
}
