package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

import com.baidu.api.AccessTokenManager;
import com.bravedor.reader.util.LogUtils;

class BaiduAuthListener implements com.baidu.api.f {
    final LoginFragment2 fragment;

    BaiduAuthListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(final Bundle values) {
        // The token is taken from fragment.baiduAuth, not from values. token.c() becomes
        // fragment.accessToken.
        LogUtils.info("Baidu" + values);
        AccessTokenManager token = fragment.baiduAuth.a();
        fragment.accessToken = token.c();
        fragment.fetchBaiduUserInfo();
    }

    @Override
    public void a() {
    }

    @Override
    public void a(final com.baidu.api.h e) {
    }

    @Override
    public void a(final com.baidu.api.i e) {
    }

}
