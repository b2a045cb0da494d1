package com.bravedor.reader.app.ui;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class WxUserInfoCallback implements c.a.b.e<String> {
	final LoginActivity activity;

	WxUserInfoCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(c.a.b.d cancelled) {
		activity.hideLoading();
	}

	@Override
	public void a(String res) {
		Log.i("VVVV", res);
		try {
			// All three keys are required. A missing one throws and ends like a failed request.
			JSONObject jsonObject = new JSONObject(res);
			//取出图标
			activity.avatarUrl = jsonObject.getString("headimgurl");
			//取出用户名
			activity.nickname = jsonObject.getString("nickname");
			// 获取unionid
			String uid = jsonObject.getString("unionid");
			// unionid is committed synchronously under "union_id" before the platform-token login
			// uses it.
			activity.getSharedPreferences("union_id",
					0).edit().putString("union_id", uid).commit();
			// 再次登录
			activity.loginWithPlatformToken(uid);
		} catch (JSONException e) {
			a(e, true);
		}
	}

	/**
	 * Like the cancel path, a failure hides loading.
	 */
	@Override
	public void a(Throwable throwable,
			boolean isOnCallback) {
		activity.hideLoading();
	}
}
