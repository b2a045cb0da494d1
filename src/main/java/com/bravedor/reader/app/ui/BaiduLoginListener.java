/*
 * Receives the result of the Baidu authorization dialog. On completion it reads the access token
 * from the activity's Baidu API token manager into the activity, then asks the activity to fetch
 * the Baidu user's info. Cancel, error and exception callbacks do nothing.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.util.Log;

import com.baidu.api.AccessTokenManager;

// 百度授权登陆
class BaiduLoginListener implements com.baidu.api.BaiduDialog.BaiduDialogListener {
    final LoginActivity activity;

    BaiduLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle bundle) {
        //百度授权
        Log.i("VVVV", "Baidu" + bundle);
        AccessTokenManager tokenManager = this.activity.baiduApi.getAccessTokenManager();
        activity.accessToken = tokenManager.getAccessToken();
        activity.fetchBaiduUserInfo();

    }

    @Override
    public void onBaiduException(com.baidu.api.BaiduException exception) {
    }

    @Override
    public void onError(com.baidu.api.BaiduDialogError error) {
    }

}
