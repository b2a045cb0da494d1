/*
 * Listens to the Baidu authorization dialog for LoginFragment2; only a completed dialog leads to
 * fetchBaiduUserInfo, and that call comes after accessToken has been set.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

import com.baidu.api.AccessTokenManager;
import com.bravedor.reader.util.LogUtils;

class BaiduAuthListener implements com.baidu.api.BaiduDialog.BaiduDialogListener {
    final LoginFragment2 fragment;

    BaiduAuthListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(final Bundle values) {
        // The token is taken from fragment.baiduAuth, not from values. token.getAccessToken()
        // becomes fragment.accessToken.
        LogUtils.info("Baidu" + values);
        AccessTokenManager token = fragment.baiduAuth.getAccessTokenManager();
        fragment.accessToken = token.getAccessToken();
        fragment.fetchBaiduUserInfo();
    }

    /**
     * Cancel, SDK exceptions and dialog errors are all ignored, so the fragment gets no token and
     * no fetch starts.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onBaiduException(final com.baidu.api.BaiduException e) {
    }

    @Override
    public void onError(final com.baidu.api.BaiduDialogError e) {
    }

}
