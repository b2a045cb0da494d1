/*
 * Holds LoginFragment2 and starts baiduLogin on a click, only after checkNetwork passes. Otherwise
 * the click does nothing.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

/**
 * "百度登录"的点击事件
 */
class LoginSecondaryClickListener implements View.OnClickListener {

    final LoginFragment2 fragment;

    LoginSecondaryClickListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.checkNetwork()) {
            fragment.baiduLogin();
        }
    }
}
