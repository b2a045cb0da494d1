/*
 * Response handler for a registration request. It shows the fragment's loading indicator from
 * onStart to onFinish and, on success, passes the returned user to the host activity's
 * onLoginSuccess.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;

class RegisterCallback extends JsonResponseHandler<UserResponse> {
    final RegisterFragment fragment;

    RegisterCallback(RegisterFragment registerFragment, Context context,
            Class<UserResponse> responseClass) {
        super(context, responseClass);
        fragment = registerFragment;
    }

    /**
     * onError delegates here rather than to the base class, and the body takes no action.
     */
    public void handleError(UserResponse userResponse) {
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideLoading();
    }

    /**
     * This must call super.onResult, not this.onResult, because onResult delegates here and would
     * recurse. The user is forwarded only when the response carries data.
     */
    public void handleUser(UserResponse userResponse) {
        super.onResult(userResponse);
        if (userResponse.getData() != null) {
            User user = userResponse.getData();
			fragment.loginActivity.onLoginSuccess(user);
		}
		
	}
	@Override
	public void onError(UserResponse response) {
		handleError(response);
	}
	@Override
	public void onResult(UserResponse response) {
		handleUser(response);
	}
}
