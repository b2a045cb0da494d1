package com.tencent.b.b.h;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bravedor.reader.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Stand-in for the WeChat SDK's IWXAPI; it also plays the WeChat app. a(String) = registerApp,
 * a(Intent, handler) = handleIntent, a(req) = sendReq, a() = isWXAppInstalled, b() =
 * isWXAppSupportAPI.
 * An auth request (SendAuth.Req) gets a code from the backend stand-in
 * (/standin/authorize?service=wechat) and returns it to wxapi.WXEntryActivity (errCode 0, or -1
 * when the request fails). A PayReq returns to wxapi.WXPayEntryActivity with errCode -2 (user
 * cancelled) unless a test's own call set {@link #paid} (then 0). No money moves.
 */
public class a_2 {
    /** Test hook: only a test sets this. */
    public static volatile boolean paid;

    private static final String TYPE = "wx_type", ERR_CODE = "wx_errcode", CODE = "wx_code";

    private final Context context;

    a_2(Context context) {
        this.context = context;
    }

    /** The stand-in needs no registration. */
    public boolean a(String appId) {
        return true;
    }

    /** The stand-in is the installed WeChat app. */
    public boolean a() {
        return true;
    }

    public boolean b() {
        return true;
    }

    public boolean a(com.tencent.b.b.d.a_2 req) {
        if (req instanceof com.tencent.b.b.g.a_2) {
            new Handler(Looper.getMainLooper()).post(() -> respond("WXPayEntryActivity", 5, paid ? 0 : -2, null));
            return true;
        }
        if (!(req instanceof com.tencent.b.b.f.f)) {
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

    public boolean a(Intent intent, b_2 handler) {
        com.tencent.b.b.d.b_2 resp;
        switch (intent.getIntExtra(TYPE, 0)) {
            case 1:
                com.tencent.b.b.f.g auth = new com.tencent.b.b.f.g();
                auth.e = intent.getStringExtra(CODE);
                resp = auth;
                break;
            case 5:
                resp = new com.tencent.b.b.g.b();
                break;
            default:
                return false;
        }
        resp.a = intent.getIntExtra(ERR_CODE, 0);
        handler.a(resp);
        return true;
    }
}
