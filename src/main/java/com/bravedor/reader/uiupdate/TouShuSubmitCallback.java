/*
 * Handles the reply to TouShuActivity's submission: after the base handler processes the result,
 * it shows a short success toast on the activity's context. Start, finish and errors are left to
 * JsonResponseHandler.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.widget.Toast;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.StringResponse;

class TouShuSubmitCallback extends JsonResponseHandler<StringResponse> {
    final TouShuActivity activity;

    TouShuSubmitCallback(TouShuActivity activity, Context context, Class responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onResult(StringResponse response) {
        super.onResult(response);
        Toast.makeText(activity.activity, "提交成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
