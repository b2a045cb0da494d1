/*
 * Callback for the code-check request on the change-password screen. A result opens
 * ChangePassActivity carrying the phone number, the entered code and the activity's sendTime as
 * id. An error is routed through onStringSuccess to the base class's onError.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Response;

class ChangePassCallback extends JsonResponseHandler {
    final ChangePassWordActivity activity;

    ChangePassCallback(ChangePassWordActivity activity, Context context, Class responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    public void onStringSuccess(StringResponse response) {
        super.onError(response);
    }

    @Override
    public void onResult(Response response){
        openChangePassActivity((StringResponse)response);
    }

    // 成功时，打开修改密码页面
    public void openChangePassActivity(StringResponse response) {
        // All three extras are read from the activity at response time, so edits made while the
        // request was in flight are what get passed on.
        Intent intent = new Intent(activity, ChangePassActivity.class);
        intent.putExtra("tel", activity.phoneEt.getText().toString());
        intent.putExtra("code", activity.codeEt.getText().toString());
        intent.putExtra("id", activity.sendTime);
        activity.startActivity(intent);
    }

    @Override
    public void onError(Response response) {
        onStringSuccess((StringResponse)response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
