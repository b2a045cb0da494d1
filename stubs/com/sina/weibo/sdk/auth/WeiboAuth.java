package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.bravedor.reader.api.ApiClient;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Stand-in for the Weibo SDK's authorisation (SSO/web dialog). authorize gets a token for the
 * seeded Weibo identity from the backend stand-in (/standin/authorize?service=weibo) and calls
 * the listener on the main thread: onComplete(access_token, uid, expires_in) or onWeiboException.
 */
public class WeiboAuth {
    public void authorize(final WeiboAuthListener listener) {
        x.http().get(new RequestParams(ApiClient.resolveHost("http://open.example") + "/standin/authorize?service=weibo"), new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Bundle values = new Bundle();
                    values.putString("access_token", json.getString("access_token"));
                    values.putString("uid", json.getString("uid"));
                    values.putString("expires_in", json.optString("expires_in"));
                    listener.onComplete(values);
                } catch (JSONException ex) {
                    onError(ex, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onWeiboException(new WeiboException(String.valueOf(ex)));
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
