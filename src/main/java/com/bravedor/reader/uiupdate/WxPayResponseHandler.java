/*
 * Handles the server reply for a WeChat Pay order. On Success it copies partnerid, prepayid,
 * noncestr, timestamp and sign from data into a PayReq. If the activity reports WeChat Pay
 * available, it sends the request through WXEntryActivity's API; otherwise it shows a long toast.
 * The server's Message.Content, or a parse-error text, is toasted afterwards.
 */
package com.bravedor.reader.uiupdate;

import android.util.Log;
import android.widget.Toast;

import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.wxapi.WXEntryActivity;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 微信支付生成订单
 *
 */
class WxPayResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final ChargeActivity3 activity;

    WxPayResponseHandler(ChargeActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // A null body is reported as an order-creation failure.
        if (response == null)
            activity.showToast("订单生成失败");
        else {
            Log.i("VVVV", "微信服务器返回字符串：" + response);
            String alertMsg = null;
            try {
                JSONObject js = new JSONObject(response);
                boolean success = js.optBoolean("Success");
                // Content is toasted even on success, so the server can attach an informational
                // message.
                JSONObject msg = js.optJSONObject("Message");
                if (msg != null)
                    alertMsg = msg.optString("Content");

                if (success) {
                    js = js.getJSONObject("data");
                    com.tencent.mm.sdk.modelpay.PayReq req = new com.tencent.mm.sdk.modelpay.PayReq();
                    String appid = "YOUR_WECHAT_APP_ID";
                    // getString throws when any field is missing or null, so a partial data object
                    // aborts before sending and the toast becomes the parse-error text, replacing
                    // Content.
                    String partnerId = js.getString("partnerid");
                    String prepayId = js.getString("prepayid");
                    String nonceStr = js.getString("noncestr");
                    String timestamp = js.getString("timestamp");
                    String sign = js.getString("sign");

                    req.appId = appid;
                    req.partnerId = partnerId;
                    req.prepayId = prepayId;
                    // The package value is the fixed "Sign=WXPay", not read from the reply.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = nonceStr;
                    req.timeStamp = timestamp;
                    req.sign = sign;
                    // The availability check decides whether to send; when it fails no request
                    // goes out and only the install prompt is shown.
                    if (activity.isWxPayAvailable())
                        WXEntryActivity.wxApi.sendReq(req);
                    else
                        Toast.makeText(activity.activity, "请确认已安装微信", Toast.LENGTH_LONG).show();
                    // Calls isWxPayAvailable a second time just for the log line.
                    Log.i("VVVV","isWXAppInstalledAndSupported()"+activity.isWxPayAvailable());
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
        // Every HTTP failure is shown as a timeout message, whatever the status code.
        activity.showToast("网络连接超时，请重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows loading here; onFinish hides it. Both call super first.
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }
}
