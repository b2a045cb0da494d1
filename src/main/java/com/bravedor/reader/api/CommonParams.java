/*
 * Request parameters that every API call starts from. The constructor adds the channel, the device
 * id, the uid only when it is non-null, and the stored token. Static helpers read and write the
 * device id and token in app storage through CommonUtils. The version code and device id are
 * cached in static fields after their first read.
 */
package com.bravedor.reader.api;

import com.loopj.android.http.RequestParams;
import com.quwang.readToday.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.CommonUtils;

public class CommonParams extends RequestParams {

	private static App app = App.getInstance();

	private static String cachedDeviceId;
	private static int cachedVersionCode;

	public CommonParams() {
		put("channel_id", app.getString(R.string.channel_id));
		put("device_id", CommonParams.loadSetting("DEVICE_ID"));
		Long uid = App.getCurrentUser().getUid();
		if (uid != null) {
			put("uid", String.valueOf(uid));
		}
		// The token is read at construction time, so a params object built before setToken keeps
		// the old token.
		put("token", getToken());
	}

	public static void setDeviceId(String deviceId) {
		CommonParams.saveSetting("DEVICE_ID", deviceId);
		cachedDeviceId = deviceId;
	}
	
	public static void setToken(String token) {
		CommonParams.saveSetting("TOKEN", token);
	}
	
	private static void saveSetting(String key, String value) {
		CommonUtils.saveString(app, key, value);
	}

	/**
	 * 获取本地App版本号
	 */
	public static int getVersionCode() {
		// A cached value of 0 or less counts as unread, so a non-positive versionCode is fetched
		// again on every call.
		if(cachedVersionCode <= 0){
			cachedVersionCode = CommonUtils.getPackageInfo(app).versionCode;
		}
		return cachedVersionCode;
	}
	
	private static String loadSetting(String key) {
		return CommonUtils.loadString(app, key);
	}

	/**
	 * 获取设备Id
	 */
	public static String getDeviceId() {
		// If storage returns null, the cache stays null and the next call reads storage again.
		if (cachedDeviceId == null) {
			cachedDeviceId = CommonParams.loadSetting("DEVICE_ID");
		}
		
		return cachedDeviceId;
	}

	public static String getToken() {
		return CommonParams.loadSetting("TOKEN");
	}
	
	public void setPageIndex(int pageIndex) {
		put("pageindex", pageIndex);
	}

}
