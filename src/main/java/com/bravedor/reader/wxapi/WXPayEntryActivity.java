/*
 * Receives WeChat pay results. onCreate and onNewIntent pass the launching intent to the shared
 * WXEntryActivity.wxApi, which calls back onResp. A successful payment sends a wxpay broadcast
 * limited to this package, and every pay response shows a toast and closes the activity.
 * WXEntryActivity.register must have run first, because wxApi is null until then.
 */
package com.bravedor.reader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        try {
            // only pay responses (type 5) are handled here
            if (5 == resp.getType()) {
                // Starts empty, so an error code other than 0, -1 or -2 shows an empty toast.
                String wxPayResultStr="";
                if (resp.errCode == 0) {
                    wxPayResultStr="支付成功";
                    Intent payIntent = new Intent("wxpay");
                    payIntent.setPackage(getPackageName());
                    sendBroadcast(payIntent);
                } else if (resp.errCode == -1) {
                    wxPayResultStr="支付失败";
                } else if (resp.errCode == -2) {
                    wxPayResultStr="已取消支付";
                }

                Toast.makeText(this, wxPayResultStr, Toast.LENGTH_LONG).show();

                // finish runs only for pay responses; a response of any other type leaves the
                // activity open.
                finish();
            }
        } catch (Exception localException) {
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXEntryActivity.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXEntryActivity.wxApi.handleIntent(intent, this);
    }

}
