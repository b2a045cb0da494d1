/*
 * Handles the server answer to a password change for ChangePassActivity. The loading indicator is
 * shown at start and hidden at finish, which also closes the activity. A response carrying a user
 * goes to onChangeSuccess; one without a user shows a failure toast and closes the activity.
 * onResult and onError cast the raw response and route it to onSuccess and to the empty
 * onSuccessEmpty, so an error shows nothing here.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.response.base.Response;

class ChangePassCallback2 extends JsonResponseHandler {

    final ChangePassActivity owner;

    ChangePassCallback2(ChangePassActivity activity, Context context, Class<UserResponse> responseType) {
        super(context, responseType);
        this.owner = activity;
    }

    public void onSuccessEmpty(UserResponse response) {
    }

    @Override
    public void onResult(Response response) {
        onSuccess((UserResponse) response);

    }

    public void onSuccess(UserResponse response) {
        super.onResult(response);
        if (response.getData() != null) {
            User user = response.getData();
            owner.onChangeSuccess(user);
        } else {
            owner.showToast("修改失败");
            owner.finish();
        }
    }


    @Override
    public void onError(Response response) {
        onSuccessEmpty((UserResponse) response);
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.showLoading();

    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.hideLoading();
        owner.finish();
    }

}
