/*
 * Reads a user-info JSON reply into LoginFragment2, taking uid from "userid" and nickname from
 * "username", then calls loginByType(3). Text that is not valid JSON goes to onFailure, which
 * calls onLoginFailed just as an HTTP failure does.
 */
package com.bravedor.reader.app.ui.newui;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UsernameInfoCallback extends TextHttpResponseHandler {
    final LoginFragment2 fragment;

    UsernameInfoCallback(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            // optString gives an empty string for a missing key, so absent fields do not stop the
            // login.
            fragment.uid = json.optString("userid");
            fragment.nickName = json.optString("username");
            // isMale is true only when "sex" is "1". A missing field gives false.
            fragment.isMale = json.optString("sex", "").equals("1");
            fragment.loginByType(3);
        } catch (JSONException e) {
            onFailure(statusCode, headers, responseString, e);
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String responseString,
            final Throwable throwable) {
        fragment.onLoginFailed();
    }
}
