package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.util.Log;

import com.baidu.api.AccessTokenManager;
import com.baidu.api.f;
import com.baidu.api.h;
import com.baidu.api.i;

class BandBaiduAuthListener implements f {

    final BandActivity activity;

    BandBaiduAuthListener(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(Bundle values) {
        Log.i("VVVV","mBaidu");
        // The access token is read from the auth manager, not from the callback bundle.
        AccessTokenManager manager = activity.baiduAuth.a();
        activity.accessToken = manager.c();
        activity.fetchBaiduUserInfo();
    }

    @Override
    public void a(h error) {
    }

    @Override
    public void a(i error) {
    }
}
