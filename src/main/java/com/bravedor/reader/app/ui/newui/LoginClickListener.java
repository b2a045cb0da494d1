/*
 * Routes clicks on the login screen by view id. The login button submits only after validateInput
 * passes, the forgot view opens password recovery, and the register view calls openLoginActivity
 * with null. Any other id is ignored.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.quwang.readToday.R;

class LoginClickListener implements View.OnClickListener {
    final LoginFragment2 fragment;

    LoginClickListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.btnlogin:
            if (fragment.validateInput()) {
                fragment.submitLogin();
            }
            break;

        case R.id.vforgot:
            fragment.openFindPassword();
            break;

        case R.id.vregister:
            fragment.openLoginActivity(null);
            break;
        }
    }
}
