/*
 * Handles the Weibo SDK's authorization result for LoginFragment2. When the parsed token's session
 * is valid, its token and uid are stored in the fragment before the Weibo user info is fetched.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.bravedor.reader.util.LogUtils;

class WeiboLoginListener implements WeiboAuthListener {
    final LoginFragment2 fragment;

    WeiboLoginListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(final Bundle values) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        if (token.isSessionValid()) {
            fragment.accessToken = token.getToken();
            fragment.uid = token.getUid();
            fragment.fetchWeiboUserInfo();
        } else {
            values.getString("code");
        }
    }

    /**
     * A cancel, an invalid session or an SDK exception starts no fetch, and exceptions are only
     * logged.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onWeiboException(final WeiboException e) {
        LogUtils.info(e.toString());
    }
}
