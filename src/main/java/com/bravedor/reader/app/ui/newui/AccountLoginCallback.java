/*
 * Handles the JSON reply to a login request for LoginFragment2. When the request starts it shows
 * the login progress text. After the base handler has parsed the reply, it passes the user data to
 * onLoginSuccess with the type string "2". When the request finishes it hides the loading view.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.quwang.readToday.R;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.UserResponse;

import cz.msebera.android.httpclient.Header;

class AccountLoginCallback extends JsonResponseHandler<UserResponse> {
    final LoginFragment2 fragment;

    AccountLoginCallback(LoginFragment2 fragment, final Context context,
            final Class<UserResponse> resultClass) {
        super(context, resultClass);
        this.fragment = fragment;
    }

    @Override
    public void onParsed(final int statusCode, final Header[] headers, final String content,
            final UserResponse response) {
        super.onParsed(statusCode, headers, content, response);
        fragment.onLoginSuccess(response.getData(), "2");
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showProgress(fragment.getString(R.string.login_process_));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideLoading();
    }
}
