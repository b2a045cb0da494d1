/*
 * Handles the reply to the daily sign-in request sent by SignFragment.signIn. While the request
 * runs the success label is shown. On success it fills in the received coins and diamonds, plays
 * the success animation and switches the button to its signed state. It then refreshes the user
 * and reloads the sign list without the loading view. Errors only reach logResponse.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.SignData;
import com.bravedor.reader.response.SignResponse;
import com.bravedor.reader.response.base.Response;
import com.bravedor.reader.util.BookDao;

class SignCallback extends JsonResponseHandler {
    final SignFragment fragment;

    SignCallback(SignFragment fragment, Context context, Class responseClass) {
        super(context, responseClass);
        this.fragment = fragment;
    }

    public void logResponse(SignResponse response) {
        Log.i("VVVV", "response");
    }

    @Override
    public void onResult(Response response) {
        // The handler is raw-typed, so the response must be cast; SignFragment builds this
        // callback with SignResponse.class, and the cast relies on that.
        handleSignResponse((SignResponse) response);
    }

    public void handleSignResponse(SignResponse response) {
        if (response.Success) {
            SignData data = response.getData();
            fragment.signSuccessTv.setText(data.getReceiveMoney() + "书币");
            fragment.diamondsTv.setText("赠币 " + data.getDiamonds());
            fragment.signSuccessTv.startAnimation(fragment.successAnimation);
            fragment.signSuccessTv.setVisibility(View.GONE);
            fragment.signBtn.setBackgroundResource(R.drawable.signover);
            fragment.signBtn.setClickable(false);
            fragment.signBtn.setText("已签到");
            BookDao.getInstance(fragment.activity).refreshUser();
            // Passing false reloads the calendar while it stays visible, because
            // SignInCallback.onStart hides the list behind the loading view only when showProgress
            // is true.
            fragment.loadSignInfo(false);
        }
    }

    @Override
    public void onError(Response response) {
        logResponse((SignResponse) response);
    }

    @Override
    public void onStart() {
        fragment.signSuccessTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        fragment.signSuccessTv.setVisibility(View.GONE);
    }
}
