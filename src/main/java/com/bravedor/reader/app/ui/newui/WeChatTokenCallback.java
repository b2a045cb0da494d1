package com.bravedor.reader.app.ui.newui;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 微信登录成功后获取Token
 */
class WeChatTokenCallback implements CommonCallback<String> {

    final LoginFragment2 fragment;

    WeChatTokenCallback(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onCancelled(CancelledException error) {
        fragment.hideLoading();
    }

    /**
     * getString throws when a key is missing. If access_token or openid is absent, the fragment
     * fields are left unchanged, the user-info fetch is not started and it ends like a failed
     * request.
     */
    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            fragment.accessToken = json.getString("access_token");
            fragment.uid = json.getString("openid");
            // Passes the values just stored on the fragment, so they match the fields.
            fragment.fetchWeixinUserInfo(fragment.accessToken, fragment.uid);
        } catch (JSONException e) {
            onError(e, true);
        }

    }

    @Override
    public void onError(Throwable error, boolean onStart) {
        fragment.hideLoading();
    }
}
