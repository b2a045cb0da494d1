package com.baidu.api;

import android.os.Bundle;

import com.bravedor.reader.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Stand-in for the Baidu SDK's Baidu (OAuth). authorize gets a token for the seeded Baidu
 * identity from the backend stand-in (/standin/authorize?service=baidu), keeps it in the token
 * manager and calls the listener on the main thread: onComplete(values) on success, onError on failure.
 */
public class Baidu {
    private final AccessTokenManager tokenManager = new AccessTokenManager();

    public AccessTokenManager getAccessTokenManager() {
        return tokenManager;
    }

    public void authorize(final BaiduDialog.BaiduDialogListener listener) {
        x.http().get(new RequestParams(ApiClient.resolveHost("http://open.example") + "/standin/authorize?service=baidu"), new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    tokenManager.token = json.getString("access_token");
                    Bundle values = new Bundle();
                    values.putString("access_token", tokenManager.token);
                    values.putString("expires_in", json.optString("expires_in"));
                    listener.onComplete(values);
                } catch (JSONException ex) {
                    onError(ex, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onError(new BaiduDialogError(String.valueOf(ex)));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
