package com.tencent.tauth;

import com.bravedor.reader.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Stand-in for QQ's sign-in (QQ Connect's authorisation page, graph.qq.com/oauth2.0/authorize,
 * where the user signs in with QQ and an authorisation code comes back). authorize gets a code for
 * the seeded QQ identity from the backend stand-in (/standin/authorize?service=qq) and hands it to
 * the callback on the main thread: onSuccess(code), or onError(error, false) when the request fails;
 * then onFinished().
 */
public class QqAuth {
    public static void authorize(final CommonCallback<String> callback) {
        x.http().get(new RequestParams(ApiClient.resolveHost("http://open.example") + "/standin/authorize?service=qq"), new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    callback.onSuccess(new JSONObject(result).getString("code"));
                } catch (JSONException ex) {
                    onError(ex, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }
}
