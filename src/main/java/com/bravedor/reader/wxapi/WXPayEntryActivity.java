package com.bravedor.reader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.b.b.d.a_2;
import com.tencent.b.b.h.b_2;

public class WXPayEntryActivity extends Activity implements b_2 {
    @Override
    public void a(a_2 req) {

    }

    @Override
    public void a(com.tencent.b.b.d.b_2 resp) {
        try {
            // only pay responses (type 5) are handled here
            if (5 == resp.a()) {
                String wxPayResultStr="";
                if (resp.a == 0) {
                    wxPayResultStr="支付成功";
                    Intent payIntent = new Intent("wxpay");
                    payIntent.setPackage(getPackageName());
                    sendBroadcast(payIntent);
                } else if (resp.a == -1) {
                    wxPayResultStr="支付失败";
                } else if (resp.a == -2) {
                    wxPayResultStr="已取消支付";
                }

                Toast.makeText(this, wxPayResultStr, Toast.LENGTH_LONG).show();

                finish();
            }
        } catch (Exception localException) {
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXEntryActivity.wxApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXEntryActivity.wxApi.a(intent, this);
    }

}
