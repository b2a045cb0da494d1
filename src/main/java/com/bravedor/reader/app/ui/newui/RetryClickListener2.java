package com.bravedor.reader.app.ui.newui;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final LoginFragment2 fragment;

    RetryClickListener2(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // QQ login starts only when a network is available.
        if (fragment.checkNetwork())
            fragment.qqLogin();
    }
}
