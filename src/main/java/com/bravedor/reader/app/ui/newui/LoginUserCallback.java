/*
 * Handles the JSON reply to a login request and carries the login type chosen by the caller. It
 * shows the login progress text on start and hides loading on finish. On a result it passes the
 * user data to onLoginSuccess with the type as a string, so 3 becomes "3".
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.quwang.readToday.R;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.UserResponse;

class LoginUserCallback extends JsonResponseHandler<UserResponse> {
    final LoginFragment2 fragment;
    private final int loginType;

    LoginUserCallback(LoginFragment2 fragment, final Context context,
            final Class<UserResponse> resultClass,
            final int loginType) {
        super(context, resultClass);
        this.fragment = fragment;
        this.loginType = loginType;
    }

    @Override
    public void onResult(final UserResponse result) {
        super.onResult(result);
        fragment.onLoginSuccess(result.getData(), String.valueOf(loginType));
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
