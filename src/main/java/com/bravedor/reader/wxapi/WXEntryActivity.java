package com.bravedor.reader.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.b.b.f.f;
import com.tencent.b.b.f.g;
import com.tencent.b.b.h.a_2;
import com.tencent.b.b.h.b_2;
import com.tencent.b.b.h.e;

public class WXEntryActivity extends Activity implements b_2 {
    private Context context;

    public static a_2 wxApi;

    public static boolean bindMode=false;
    public WXEntryActivity() {
        this.context = this;
    }

    public static void requestLoginAuth() {
        bindMode = false;

        f req = new f();
        req.c="snsapi_userinfo";
        req.d = "wechat_sdk_demo";
        wxApi.a(req);
    }

    public static void register(Context context) {
        wxApi = e.a(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.a("YOUR_WECHAT_APP_ID");
    }

    private void handleIntent(Intent intent)
    {
        wxApi.a(intent, this);
    }

    public static void requestBindAuth() {
        Log.i("VVVV","band");
        bindMode=true;
        f req = new f();
        req.c="snsapi_userinfo";
        req.d = "wechat_sdk_demo";
        wxApi.a(req);
    }

    @Override
    public void a(com.tencent.b.b.d.b_2 resp) {
        try {
            switch (resp.a) {
                case 0:
                    // type 2 is a share response, anything else carries a login code
                    if (2 == resp.a()) {
                        Toast.makeText(context,"分享成功",Toast.LENGTH_LONG).show();
                    } else {
                        String code = ((g) resp).e;
                        Intent intent;
                        if(bindMode){
                            intent=new Intent("wxlogin1");
                        }else{
                            intent=new Intent("wxlogin2");
                        }
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("code", code);
                        context.sendBroadcast(intent);
                    }

                    break;
                default:
                    break;
            }

            finish();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void a(com.tencent.b.b.d.a_2 req) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        handleIntent(intent);
    }
}
