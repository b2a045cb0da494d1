/*
 * Handles the server reply to LoginFragment2's login request. onStart shows a progress message,
 * and a result that carries a user is passed to onLoginSuccess with type "0". Errors go through
 * onLoginFailure to the base handler's onError, and onFinish hides the loading state.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.quwang.readToday.R;
import com.bravedor.reader.db.User;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.UserResponse;

/**
 * 登录的回调处理
 */
class LoginResponseCallback extends JsonResponseHandler<UserResponse> {

    final LoginFragment2 fragment;

    LoginResponseCallback(LoginFragment2 fragment, Context context, Class<UserResponse> responseClass) {
        super(context, responseClass);
        this.fragment = fragment;
    }

    public void onLoginFailure(UserResponse result) {
        super.onError(result);
    }

    @Override
    public void onResult(UserResponse response) {
        handleLoginResponse(response);
    }

    public void handleLoginResponse(UserResponse response) {
        super.onResult(response);
        // A reply with null data still runs the base onResult but skips onLoginSuccess, so no
        // login success is reported to the fragment.
        if (response.getData() != null) {
            User user = response.getData();
            fragment.onLoginSuccess(user, "0");
        }

    }

    @Override
    public void onError(UserResponse response) {
        onLoginFailure(response);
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
