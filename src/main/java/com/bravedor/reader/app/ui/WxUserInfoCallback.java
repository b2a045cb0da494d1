package com.bravedor.reader.app.ui;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class WxUserInfoCallback implements org.xutils.common.Callback.CommonCallback<String> {
	final LoginActivity activity;

	WxUserInfoCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onCancelled(org.xutils.common.Callback.CancelledException cancelled) {
		activity.hideLoading();
	}

	@Override
	public void onSuccess(String response) {
		Log.i("VVVV", response);
		try {
			// All three keys are required. A missing one throws and ends like a failed request.
			JSONObject jsonObject = new JSONObject(response);
			//取出图标
			activity.avatarUrl = jsonObject.getString("headimgurl");
			//取出用户名
			activity.nickname = jsonObject.getString("nickname");
			// 获取unionid
			String unionId = jsonObject.getString("unionid");
			// unionid is committed synchronously under "union_id" before the platform-token login
			// uses it.
			activity.getSharedPreferences("union_id",
					Context.MODE_PRIVATE).edit().putString("union_id", unionId).commit();
			// 再次登录
			activity.loginWithPlatformToken(unionId);
		} catch (JSONException e) {
			onError(e, true);
		}
	}

	/**
	 * Like the cancel path, a failure hides loading.
	 */
	@Override
	public void onError(Throwable throwable,
			boolean isOnCallback) {
		activity.hideLoading();
	}
}
