/*
 * Receives the server's reply to a bind request for BandActivity and passes the returned user to
 * onLoginSuccess, tagged with the type given at construction.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.UserResponse;

class BandBindCallback extends JsonResponseHandler<UserResponse> {

    final BandActivity activity;
    private final int type;

    BandBindCallback(BandActivity activity, Context context, Class<UserResponse> responseClass, int type) {
        super(context, responseClass);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResult(UserResponse response) {
        super.onResult(response);
        // type + "" turns the int into its decimal text, e.g. 3 becomes "3".
        activity.onLoginSuccess(response.getData(), type + "");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // hideLoading sits in onFinish rather than onResult, so a reply that never reaches
        // onResult still clears the loading state once onFinish runs.
        activity.hideLoading();
    }
}
