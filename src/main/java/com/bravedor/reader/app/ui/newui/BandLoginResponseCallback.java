package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.util.Log;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.UserResponse;

import cz.msebera.android.httpclient.Header;

class BandLoginResponseCallback extends JsonResponseHandler<UserResponse> {

    final BandActivity activity;

    BandLoginResponseCallback(BandActivity activity, Context context, Class<UserResponse> responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String rawData, UserResponse response) {
        super.onParsed(statusCode, headers, rawData, response);
        Log.i("VVVV","login成功");
        activity.onLoginSuccess(response.getData(), "4");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Hides the activity's loading indicator after the base handling.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
