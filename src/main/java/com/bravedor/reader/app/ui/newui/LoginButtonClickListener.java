/*
 * Holds LoginFragment2 and starts weiboLogin on a click, but only when checkNetwork passes. If the
 * check fails, the click is ignored.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

/**
 * "微博登录"的点击事件
 */
class LoginButtonClickListener implements View.OnClickListener {

    final LoginFragment2 fragment;

    LoginButtonClickListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.checkNetwork()) {
            fragment.weiboLogin();
        }
    }
}
