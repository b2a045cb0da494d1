package com.tencent.tauth;

import com.bravedor.reader.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import c.a.b.d;
import c.a.b.e;

/**
 * Stand-in for QQ's sign-in (QQ Connect's authorisation page, graph.qq.com/oauth2.0/authorize,
 * where the user signs in with QQ and an authorisation code comes back). authorize gets a code for
 * the seeded QQ identity from the backend stand-in (/standin/authorize?service=qq) and hands it to
 * the callback on the main thread: a(code), or a(error, false) when the request fails; then a().
 */
public class QqAuth {
    public static void authorize(final e<String> callback) {
        c.a.g.get(ApiClient.resolveHost("http://open.example") + "/standin/authorize?service=qq", new e<String>() {
            @Override
            public void a(String result) {
                try {
                    callback.a(new JSONObject(result).getString("code"));
                } catch (JSONException ex) {
                    a(ex, false);
                }
            }

            @Override
            public void a(Throwable ex, boolean isOnCallback) {
                callback.a(ex, isOnCallback);
            }

            @Override
            public void a(d cex) {
                callback.a(cex);
            }

            @Override
            public void a() {
                callback.a();
            }
        });
    }
}
