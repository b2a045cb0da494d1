/*
 * When the network check passes, shows loading, then logs in directly with a union id saved in the
 * "union_id" preferences. If none is saved, it asks WXEntryActivity for a fresh login
 * authorization.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.wxapi.WXEntryActivity;

/**
 * "微信登录"的点击事件
 */
class WeChatLoginClickListener implements View.OnClickListener {

    final LoginFragment2 fragment;

    WeChatLoginClickListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.checkNetwork()) {
            fragment.showLoading();
            String unionId = fragment.activity.getSharedPreferences("union_id", Context.MODE_PRIVATE).getString("union_id", null);
            if (unionId != null) fragment.loginByToken(unionId);
            else WXEntryActivity.requestLoginAuth();
        }
    }
}
