package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bravedor.reader.api.ApiClient;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Stand-in for the WeChat SDK's IWXAPI; it also plays the WeChat app.
 * An auth request (SendAuth.Req) gets a code from the backend stand-in
 * (/standin/authorize?service=wechat) and returns it to wxapi.WXEntryActivity (errCode 0, or -1
 * when the request fails). A PayReq returns to wxapi.WXPayEntryActivity with errCode -2 (user
 * cancelled) unless a test's own call set {@link #paid} (then 0). No money moves.
 */
public class IWXAPI {
    /** Test hook: only a test sets this. */
    public static volatile boolean paid;

    private static final String TYPE = "wx_type", ERR_CODE = "wx_errcode", CODE = "wx_code";

    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    /** The stand-in needs no registration. */
    public boolean registerApp(String appId) {
        return true;
    }

    /** The stand-in is the installed WeChat app. */
    public boolean isWXAppInstalled() {
        return true;
    }

    public boolean isWXAppSupportAPI() {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        if (req instanceof PayReq) {
            new Handler(Looper.getMainLooper()).post(() -> respond("WXPayEntryActivity", 5, paid ? 0 : -2, null));
            return true;
        }
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        x.http().get(new RequestParams(ApiClient.resolveHost("http://open.example") + "/standin/authorize?service=wechat"), new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    respond("WXEntryActivity", 1, 0, new JSONObject(result).getString("code"));
                } catch (JSONException ex) {
                    onError(ex, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                respond("WXEntryActivity", 1, -1, null);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        return true;
    }

    private void respond(String activity, int type, int errCode, String code) {
        Intent intent = new Intent().setClassName(context, "com.bravedor.reader.wxapi." + activity)
                .putExtra(TYPE, type).putExtra(ERR_CODE, errCode).putExtra(CODE, code)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp;
        switch (intent.getIntExtra(TYPE, 0)) {
            case 1:
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(CODE);
                resp = auth;
                break;
            case 5:
                resp = new PayResp();
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(ERR_CODE, 0);
        handler.onResp(resp);
        return true;
    }
}
