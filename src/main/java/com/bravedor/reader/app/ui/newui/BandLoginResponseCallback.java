/*
 * Handles the server reply to a login request made from BandActivity. A result passes the returned
 * user to onLoginSuccess with the fixed type "4". When the request finishes, the loading indicator
 * is hidden.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.util.Log;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.UserResponse;

class BandLoginResponseCallback extends JsonResponseHandler<UserResponse> {

    final BandActivity activity;

    BandLoginResponseCallback(BandActivity activity, Context context, Class<UserResponse> responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onResult(UserResponse response) {
        super.onResult(response);
        Log.i("VVVV","login成功");
        activity.onLoginSuccess(response.getData(), "4");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
