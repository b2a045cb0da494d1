package com.bravedor.reader.app.ui;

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
	public void onSuccess(String res) {
		Log.i("VVVV", res);
		try {
			// All three keys are required. A missing one throws and ends like a failed request.
			JSONObject jsonObject = new JSONObject(res);
			//取出图标
			activity.thirdPartyType = jsonObject.getString("headimgurl");
			//取出用户名
			activity.thirdPartyId = jsonObject.getString("nickname");
			// 获取unionid
			String uid = jsonObject.getString("unionid");
			// unionid is committed synchronously under "union_id" before the platform-token login
			// uses it.
			activity.getSharedPreferences("union_id",
					0).edit().putString("union_id", uid).commit();
			// 再次登录
			activity.loginWithPlatformToken(uid);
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
