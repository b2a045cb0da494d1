package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import c.a.b.d;
import c.a.b.e;
import c.a.g;

/**
 * 微信登录成功获取用户信息
 */
class WeChatUserInfoCallback implements e<String> {

    final LoginFragment2 fragment;

    WeChatUserInfoCallback(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(d error) {
        fragment.hideLoading();
    }

    /**
     * All three keys are read with getString, so a response missing any one of them throws before
     * anything is saved or the login starts, and ends like a failed request.
     */
    @Override
    public void a(String response) {
        try {
            JSONObject json = new JSONObject(response);
            fragment.avatarUrl = json.getString("headimgurl");
            fragment.nickName = json.getString("nickname");
            String unionId = json.getString("unionid");
            // commit() writes synchronously before the login call, so the id is already stored
            // when WeChatLoginClickListener next reads it.
            g.b().getSharedPreferences("union_id", Context.MODE_PRIVATE).edit().putString("union_id", unionId).commit();
            fragment.loginWithUnionId(unionId);
        } catch (JSONException e) {
            a(e, true);
        }
    }

    @Override
    public void a(Throwable error, boolean onStart) {
        fragment.hideLoading();
    }
}
