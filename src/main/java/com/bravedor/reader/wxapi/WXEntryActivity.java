/*
 * Holds the shared WeChat API handle and turns WeChat auth and share responses into in-app
 * broadcasts. register must run before the request methods or this activity's intent handling,
 * because they all use the static wxApi, which is null until then. A request method sets bindMode
 * and sends an auth request. When WeChat later launches this activity, onCreate or onNewIntent
 * passes the intent to wxApi, which calls back onResp or onReq. onResp reads bindMode to pick the
 * broadcast action that carries the returned code. WXPayEntryActivity reuses the same wxApi.
 */
package com.bravedor.reader.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set to this activity in the constructor; onResp uses it for the toast, the package name and
     * sendBroadcast.
     */
    private Context context;

    public static IWXAPI wxApi;

    /**
     * Static, so the flag set before the request is shared with the activity instance that later
     * receives the response.
     */
    public static boolean bindMode=false;
    public WXEntryActivity() {
        this.context = this;
    }

    public static void requestLoginAuth() {
        bindMode = false;

        SendAuth.Req req = new SendAuth.Req();
        req.scope="snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        wxApi.sendReq(req);
    }

    public static void register(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void handleIntent(Intent intent)
    {
        wxApi.handleIntent(intent, this);
    }

    public static void requestBindAuth() {
        Log.i("VVVV","band");
        bindMode=true;
        SendAuth.Req req = new SendAuth.Req();
        req.scope="snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        wxApi.sendReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        // An exception anywhere in the switch is caught and ignored, and then finish is not
        // called.
        try {
            switch (resp.errCode) {
                // Only errCode 0 does any work; every other code goes straight to finish.
                case 0:
                    // type 2 is a share response, anything else carries a login code
                    if (2 == resp.getType()) {
                        Toast.makeText(context,"分享成功",Toast.LENGTH_LONG).show();
                    } else {
                        String code = ((SendAuth.Resp) resp).code;
                        Intent intent;
                        // Bind requests answer on the wxlogin1 action and login requests on
                        // wxlogin2, so each listener gets only its own code.
                        if(bindMode){
                            intent=new Intent("wxlogin1");
                        }else{
                            intent=new Intent("wxlogin2");
                        }
                        // Limiting the broadcast to this app's package keeps the auth code from
                        // reaching other apps.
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
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not processed; the activity just closes.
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

        // setIntent makes later getIntent calls return this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        handleIntent(intent);
    }
}
