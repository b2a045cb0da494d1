package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

/**
 * 微信登录成功获取用户信息
 */
class WeChatUserInfoCallback implements CommonCallback<String> {

    final LoginFragment2 fragment;

    WeChatUserInfoCallback(LoginFragment2 fragment) {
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
     * All three keys are read with getString, so a response missing any one of them throws before
     * anything is saved or the login starts, and ends like a failed request.
     */
    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            fragment.avatarUrl = json.getString("headimgurl");
            fragment.nickName = json.getString("nickname");
            String unionId = json.getString("unionid");
            // commit() writes synchronously before the login call, so the id is already stored
            // when WeChatLoginClickListener next reads it.
            x.app().getSharedPreferences("union_id", Context.MODE_PRIVATE).edit().putString("union_id", unionId).commit();
            fragment.loginWithUnionId(unionId);
        } catch (JSONException e) {
            onError(e, true);
        }
    }

    @Override
    public void onError(Throwable error, boolean onStart) {
        fragment.hideLoading();
    }
}
