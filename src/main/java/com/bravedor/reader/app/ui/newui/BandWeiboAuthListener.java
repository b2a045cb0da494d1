/*
 * Receives the Weibo SDK authorization result for BandActivity. A valid session copies the token
 * and uid onto the activity and starts the Weibo user-info fetch. An invalid session does not
 * start the fetch. Cancel is ignored, and SDK errors are only logged.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.bravedor.reader.util.LogUtils;

class BandWeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {


    final BandActivity activity;

    BandWeiboAuthListener(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle values) {
        // 只记录键名，不把令牌写进日志
        LogUtils.debug(values.keySet().toString());
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        if (token.isSessionValid()) {
            activity.accessToken = token.getToken();
            activity.uid = token.getUid();
            activity.fetchWeiboUserInfo();
        } else {
            values.getString("code");
        }
    }

    @Override
    public void onWeiboException(WeiboException error) {
        LogUtils.debug(error.toString());
    }
}
