/*
 * Handles the reply to the set-new-password request. The activity shows its loading indicator from
 * onStart until onFinish. A successful result saves the returned user, shows a toast and closes
 * the activity.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.response.UserResponse;

/**
 * 找回密码：设置成功后保存返回的用户并关闭
 */
class FindPasswordCallback extends JsonResponseHandler<UserResponse> {
    final FindPasswordActivity activity;

    FindPasswordCallback(FindPasswordActivity activity, Context context, Class<UserResponse> responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onResult(UserResponse response) {
        super.onResult(response);
        // The user is saved before finish, so the new account is already stored when the screen
        // goes away.
        App.saveUser(response.getData());
        activity.showToast("修改成功");
        activity.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
