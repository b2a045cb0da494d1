/*
 * HTTP text callback for a WeChat order request made from the charge screen. onStart and onFinish
 * bracket the request with the loading indicator. onSuccess parses the server's JSON, builds a pay
 * request from its data object, and hands it to the shared WXEntryActivity.wxApi when the charge
 * screen reports WeChat pay as available. Any message text or parse failure is shown as a toast at
 * the end, and a transport failure shows a network timeout toast.
 */
package com.bravedor.reader.app.ui;

import android.util.Log;
import android.widget.Toast;

import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.wxapi.WXEntryActivity;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信充值回调
 */
class WechatPayCallback extends com.loopj.android.http.TextHttpResponseHandler {
    final ChargeActivity chargeActivity;

    WechatPayCallback(ChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        String errorMsg = null;
        // A null body stops here with an order-creation failure toast, and no parsing is
        // attempted.
        if (responseString == null) {
            errorMsg = "订单生成失败";
            chargeActivity.showToast(errorMsg);
        } else {
            Log.i("VVVV", "微信服务器返回字符串：" + responseString);
            try {
                JSONObject json = new JSONObject(responseString);
                // A missing Success field reads as false, so no payment starts. Message.Content is
                // captured whether or not the order succeeded.
                boolean success = json.optBoolean("Success");
                JSONObject message = json.optJSONObject("Message");
                if (message != null) {
                    errorMsg = message.optString("Content");
                }

                if (success) {
                    // getJSONObject and getString throw on a missing data object or field. Control
                    // then lands in the catch, where the parse-failure text replaces any server
                    // message.
                    JSONObject data = json.getJSONObject("data");
                    com.tencent.mm.sdk.modelpay.PayReq request = new com.tencent.mm.sdk.modelpay.PayReq();
                    String appId = "YOUR_WECHAT_APP_ID";
                    String partnerId = data.getString("partnerid");
                    String prepayId = data.getString("prepayid");
                    String nonceStr = data.getString("noncestr");
                    String timestamp = data.getString("timestamp");
                    String sign = data.getString("sign");

                    request.appId = appId;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = nonceStr;
                    request.timeStamp = timestamp;
                    request.sign = sign;
                    if(chargeActivity.isWxPayAvailable()){
                        WXEntryActivity.wxApi.sendReq(request);
                    }else{
                        Toast.makeText(chargeActivity.activity, "请确认已安装微信", Toast.LENGTH_LONG).show();
                    }


                    Log.i("VVVV", "isWXAppInstalledAndSupported()" + chargeActivity.isWxPayAvailable());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorMsg = "解析失败";
            }

            // This toast comes last, so a successful order that also carries message text still
            // shows it. When WeChat is missing, two toasts can appear.
            if(!CommonUtils.isEmpty(errorMsg)){
                chargeActivity.showToast(errorMsg);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        chargeActivity.showToast("网络连接超时，请重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        chargeActivity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        chargeActivity.hideLoading();
    }
}
