/*
 * Handles the verification-code request for the change-password screen. A successful reply stores
 * the returned model. Type 0 records its id in sendTime, which enables the next step and is sent
 * along as id. Types other than 0 and 99 open an account tip dialog.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.YanZhengResponse;

/**
 * 验证码请求返回
 *
 */
class VerifyCodeCallback extends JsonResponseHandler<YanZhengResponse> {
    final ChangePassWordActivity activity;

    VerifyCodeCallback(ChangePassWordActivity activity, Context context, Class responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onResult(YanZhengResponse response){
        if(response.Success){
            activity.verifyModel = response.getData();
            // Type 99 is silently accepted with no dialog and no sendTime.
            if(activity.verifyModel.getoType() == 0){
                activity.sendTime = activity.verifyModel.getId();
            } else if(activity.verifyModel.getoType() != 99) {
                // 弹窗提示信息
                activity.showAccountTipDialog(activity.verifyModel.getoType());
            }
        }
    }

    @Override
    public void onError(YanZhengResponse response) {
        // An error only sets countdown to -1, and sendTime keeps its previous value.
        activity.countdown = -1;
    }

    @Override
    public void onStart() {
        // Schedules message 0 on the activity's handler one second after the request starts,
        // without calling super.
        activity.handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onFinish() {
    }

}
