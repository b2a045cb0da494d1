package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

// 用户信息回调
class UserInfoCallback implements org.xutils.common.Callback.CommonCallback<String> {
    /**
     * Kept so the posted runnable can reach the activity through this callback.
     */
    final BandActivity activity;

    UserInfoCallback(BandActivity bandActivity) {
        activity = bandActivity;
    }

// 请求 userInfo 成功
    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getString throws if any of the three keys is missing, so the catch skips storing the
            // id and the login call and ends like a failed request.
            activity.avatarUrl = json.getString("headimgurl");
            activity.nickName = json.getString("nickname");
            final String unionId = json.getString("unionid");
            SharedPreferences sp = activity.getSharedPreferences("union_id", Context.MODE_PRIVATE);
            // commit writes synchronously, so the id is stored before the login runnable is
            // posted.
            sp.edit().putString("union_id", unionId).commit();

            Log.i("VVVV", "用户信息成功");
            activity.runOnUiThread(new UnionIdRunnable(UserInfoCallback.this, unionId));

        } catch (JSONException e) {
            onError(e, true);
        }
    }

    @Override
    public void onFinished() {

    }

// 请求 userinfo 失败
    @Override
    public void onError(Throwable throwable, boolean onStart) {
        // Both failure paths hide the loading dialog and show the same toast.
        activity.hideLoading();
        activity.showToast("网络失败");
    }

// 请求 userinfo 出现异常
    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException e) {
        activity.hideLoading();
        activity.showToast("网络失败");
    }
}
