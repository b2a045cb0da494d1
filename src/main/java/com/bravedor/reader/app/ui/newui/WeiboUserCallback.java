/*
 * Reads a Weibo user JSON reply into LoginFragment2, filling nickname from "screen_name", avatar
 * from "avatar_large" and isMale from "gender", then calls loginByType(2). Loading is shown when
 * the request starts. Text that is not valid JSON goes to onFailure, which calls onLoginFailed
 * just as an HTTP failure does.
 */
package com.bravedor.reader.app.ui.newui;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WeiboUserCallback extends TextHttpResponseHandler {
    final LoginFragment2 fragment;

    WeiboUserCallback(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            fragment.nickName = json.optString("screen_name");
            fragment.avatarUrl = json.optString("avatar_large");
            // isMale is true only for "男", and a missing gender gives false.
            fragment.isMale = json.optString("gender", "").equals("男");
            fragment.loginByType(2);
        } catch (JSONException e) {
            onFailure(statusCode, headers, responseString, e);
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String responseString,
            final Throwable throwable) {
        fragment.onLoginFailed();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showLoading();
    }
}
