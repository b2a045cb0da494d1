/*
 * Handles the token-exchange reply for BandActivity. On success it stores access_token and openid
 * as accessToken and uid, then posts the Weixin user-info fetch to the UI thread. Cancellation,
 * request errors and bad JSON all hide the loading state and show a network-failure toast.
 */
package com.bravedor.reader.app.ui.newui;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class QqTokenCallback implements CommonCallback<String> {

    final BandActivity activity;

    QqTokenCallback(BandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onCancelled(CancelledException error) {
        activity.hideLoading();
        activity.showToast("网络失败");
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A missing access_token or openid (an error reply) throws and ends like a failed
            // request.
            JSONObject json = new JSONObject(response);
            activity.accessToken = json.getString("access_token");
            activity.uid = json.getString("openid");
            // The fetch goes through QqTokenPostRunnable, which reads the accessToken and uid
            // fields set just above. Both must be assigned before this post.
            activity.runOnUiThread(new QqTokenPostRunnable(this));
            Log.i("VVVV","TOKEN成功");
        } catch (JSONException e) {
            onError(e, true);
        }
    }

    @Override
    public void onError(Throwable error, boolean onStart) {
        activity.hideLoading();
        activity.showToast("网络失败");
    }
}
