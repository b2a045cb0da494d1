/*
 * Tracks the verification code request for BandPhoneActivity. At start it posts the first
 * countdown tick to the activity's handler one second later. Success stores the returned data and
 * sets counting, which BandPhoneTextWatcher requires before enabling binding. An error sets
 * countdownSeconds to -1.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.YanZhengResponse;

class VerifyCodeCallback2 extends JsonResponseHandler<YanZhengResponse> {
    final BandPhoneActivity activity;

    VerifyCodeCallback2(BandPhoneActivity activity, Context context, Class responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onResult(YanZhengResponse response) {
        if (response.Success) {
            activity.yanZheng = response.getData();
            activity.counting = true;
        }
    }

    @Override
    public void onError(YanZhengResponse response) {
        activity.countdownSeconds = -1;
    }

    @Override
    public void onStart() {
        activity.handler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public void onFinish() {
    }
}
