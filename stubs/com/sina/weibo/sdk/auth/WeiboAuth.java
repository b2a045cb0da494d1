package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.bravedor.reader.api.ApiClient;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

import c.a.b.d;
import c.a.b.e;

/**
 * Stand-in for the Weibo SDK's authorisation (SSO/web dialog). authorize gets a token for the
 * seeded Weibo identity from the backend stand-in (/standin/authorize?service=weibo) and calls
 * the listener on the main thread: onComplete(access_token, uid, expires_in) or onWeiboException.
 */
public class WeiboAuth {
    public void authorize(final WeiboAuthListener listener) {
        c.a.g.get(ApiClient.resolveHost("http://open.example") + "/standin/authorize?service=weibo", new e<String>() {
            @Override
            public void a(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Bundle values = new Bundle();
                    values.putString("access_token", json.getString("access_token"));
                    values.putString("uid", json.getString("uid"));
                    values.putString("expires_in", json.optString("expires_in"));
                    listener.onComplete(values);
                } catch (JSONException ex) {
                    a(ex, false);
                }
            }

            @Override
            public void a(Throwable ex, boolean isOnCallback) {
                listener.onWeiboException(new WeiboException(String.valueOf(ex)));
            }

            @Override
            public void a(d cex) {
            }

            @Override
            public void a() {
            }
        });
    }
}
