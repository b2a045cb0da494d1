/*
 * Handles the result of the Baidu authorization dialog for BandActivity. Only onComplete acts: it
 * takes the access token from the token manager on baiduAuth, stores it on the activity and then
 * starts the Baidu user-info fetch. Cancel and both error callbacks do nothing.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.util.Log;

import com.baidu.api.AccessTokenManager;
import com.baidu.api.BaiduDialog;
import com.baidu.api.BaiduDialogError;
import com.baidu.api.BaiduException;

class BandBaiduAuthListener implements BaiduDialog.BaiduDialogListener {

    final BandActivity activity;

    BandBaiduAuthListener(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle values) {
        Log.i("VVVV","mBaidu");
        AccessTokenManager manager = activity.baiduAuth.getAccessTokenManager();
        activity.accessToken = manager.getAccessToken();
        activity.fetchBaiduUserInfo();
    }

    @Override
    public void onBaiduException(BaiduException error) {
    }

    @Override
    public void onError(BaiduDialogError error) {
    }
}
