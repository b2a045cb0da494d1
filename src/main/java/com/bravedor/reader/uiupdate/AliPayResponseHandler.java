/*
 * Handles the server reply to a request for an Alipay order on the charge screen. A successful
 * reply's data object is parsed into a PayOrder, and its pay info goes to the activity's
 * checkOrder. The server's Message.Content, or a parse-error text, is shown as a toast. A loading
 * indicator is shown from onStart until onFinish.
 */
package com.bravedor.reader.uiupdate;

import android.util.Log;

import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.PayOrder;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 请求服务器生成支付宝支付的订单
 *
 */
class AliPayResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
        final ChargeActivity3 activity;

        AliPayResponseHandler(ChargeActivity3 activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            // A null body gets the same toast as a network failure.
            if (response == null)
                activity.showToast("订单生成失败");
            else {
                Log.i("VVVV", "支付宝服务器返回字符串：" + response);
                String alertMsg = null;
                try {
                    JSONObject js = new JSONObject(response);
                    boolean success = js.optBoolean("Success");
                    JSONObject msg = js.optJSONObject("Message");
                    // The Content message is toasted even when Success is true, so the server can
                    // report success text as well as errors.
                    if (msg != null)
                        alertMsg = msg.optString("Content");

                    if (success) {
                        // getJSONObject throws if data is missing, which lands in the catch and
                        // replaces any Content message with the parse-error text.
                        js = js.getJSONObject("data");
                        PayOrder order = new PayOrder().parse(js);
                        Log.i("VVVV", "支付宝参数：" + order.toString());
                        activity.checkOrder(order.getPayInfo());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    alertMsg = "解析失败";
                }

                if (!CommonUtils.isEmpty(alertMsg))
                    activity.showToast(alertMsg);

            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
            activity.showToast("订单生成失败");
        }

        @Override
        public void onStart() {
            super.onStart();
            activity.showLoading();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            activity.hideLoading();
        }
    }
