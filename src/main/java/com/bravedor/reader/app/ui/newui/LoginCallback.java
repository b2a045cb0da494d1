/*
 * Passes the received string to the fragment's QQ code login as a token. It then dismisses the
 * fragment's loading dialog if one exists. Cancelling does nothing.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.auth.TextCallback;

class LoginCallback implements TextCallback {
    final LoginFragment2 fragment;

    LoginCallback(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final String token) {
        fragment.loginWithQqCode(token);
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
    }
}
