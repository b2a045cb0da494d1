package com.baidu.api;

import android.os.Bundle;

import com.bravedor.reader.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import c.a.b.d;
import c.a.b.e;

/**
 * Stand-in for the Baidu SDK's Baidu (OAuth). authorize gets a token for the seeded Baidu
 * identity from the backend stand-in (/standin/authorize?service=baidu), keeps it in the token
 * manager (a()) and calls the listener on the main thread: a(values) on success, a(i) on failure.
 */
public class Baidu {
    private final AccessTokenManager tokenManager = new AccessTokenManager();

    public AccessTokenManager a() {
        return tokenManager;
    }

    public void authorize(final f listener) {
        c.a.g.get(ApiClient.resolveHost("http://open.example") + "/standin/authorize?service=baidu", new e<String>() {
            @Override
            public void a(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    tokenManager.token = json.getString("access_token");
                    Bundle values = new Bundle();
                    values.putString("access_token", tokenManager.token);
                    values.putString("expires_in", json.optString("expires_in"));
                    listener.a(values);
                } catch (JSONException ex) {
                    a(ex, false);
                }
            }

            @Override
            public void a(Throwable ex, boolean isOnCallback) {
                listener.a(new i(String.valueOf(ex)));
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
