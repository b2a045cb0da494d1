package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.YanZhengResponse;

class VerifyCodeCallback2 extends JsonResponseHandler<YanZhengResponse> {
    final BandPhoneActivity activity;

    VerifyCodeCallback2(BandPhoneActivity bandphoneactivity, Context context, Class class1) {
        super(context, class1);
        activity = bandphoneactivity;
    }

    @Override
    public void onResult(YanZhengResponse yanzhengresponse) {
        if (yanzhengresponse.Success) {
            activity.yanZheng = yanzhengresponse.getData();
            activity.counting = true;
        }
    }

    @Override
    public void onError(YanZhengResponse yanzhengresponse) {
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
