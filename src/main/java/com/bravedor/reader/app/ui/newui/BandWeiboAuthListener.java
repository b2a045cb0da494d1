package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.b.c_2;
import com.bravedor.reader.util.LogUtils;

class BandWeiboAuthListener implements com.sina.weibo.sdk.a.d {


    final BandActivity activity;

    BandWeiboAuthListener(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(Bundle values) {
        // 只记录键名，不把令牌写进日志
        LogUtils.debug(values.keySet().toString());
        // The token is built from the callback bundle itself.
        a_2 token = a_2.a(values);
        if (token.a()) {
            // The fields are set before fetchWeiboUserInfo is called, so they are in place when it
            // runs.
            activity.accessToken = token.c();
            activity.uid = token.b();
            activity.fetchWeiboUserInfo();
        } else {
            values.getString("code");
        }
    }

    @Override
    public void a(c_2 error) {
        LogUtils.debug(error.toString());
    }
}
