/*
 * Runs an Alipay payment for a prepared pay-info string and reacts to the SDK's result on the
 * charge screen. doInBackground calls the SDK's pay, and onPostExecute casts its returned string
 * and passes it to onPayResult, which toasts the memo and branches on the status code.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.bravedor.reader.model.Result;
import com.bravedor.reader.util.BaseAsyncTask;
import com.bravedor.reader.util.CommonUtils;

class AlipayTask extends BaseAsyncTask {
    final ChargeActivity3 activity;
    private final String payInfo;

    AlipayTask(ChargeActivity3 activity, Context context, String payInfo) {
        super(context);
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    protected String doInBackground() {
        // PayTask is built on the activity's own activity field, the host the SDK shows its
        // payment UI in.
        PayTask payTask = new PayTask(activity.activity);
        return payTask.pay(payInfo);
    }

    protected void onPayResult(String result) {
        super.onPostExecute(result);

        Result res = new Result(result);
        res.parseResult();
        if (res != null) {
            if (!CommonUtils.isEmpty((CharSequence) res.memo))
                activity.showToast(res.memo);
            // Only 9000 moves on to waiting for the order; 8000 means the result is still being
            // confirmed, and any other code is reported as failure.
            if (res.statusCode.equals("9000")) {
                activity.waitForOrder("支付成功");
            } else if (res.statusCode.equals("8000")) {
                activity.showToast("支付结果确认中");
            } else {
                activity.showToast("支付失败");
            }
        }

    }

    @Override
    protected void onPostExecute(Object e) {
        onPayResult((String)e);
    }
}
