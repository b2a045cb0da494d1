package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.YanZhengResponse;

/**
 * 找回密码：验证码已发送，记下它的 id
 */
class FindPasswordCodeCallback extends JsonResponseHandler<YanZhengResponse> {
    final FindPasswordActivity activity;

    FindPasswordCodeCallback(FindPasswordActivity activity, Context context, Class<YanZhengResponse> responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    /**
     * The id lands directly in the activity's codeId field.
     */
    @Override
    public void onResult(YanZhengResponse response) {
        super.onResult(response);
        // Each successful request overwrites codeId, so only the latest code's id is kept.
        activity.codeId = response.getData().getId();
    }
}
