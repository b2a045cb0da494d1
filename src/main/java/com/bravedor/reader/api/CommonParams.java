package com.bravedor.reader.api;

import com.b.a.a.u;
import com.quwang.readToday.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.CommonUtils;

public class CommonParams extends u {

	private static App app = App.getInstance();

	private static String cachedDeviceId;
	private static int cachedVersionCode;

	public CommonParams() {
		a("channel_id", app.getString(R.string.channel_id));
		a("device_id", CommonParams.loadSetting("DEVICE_ID"));
		Long uid = App.getUser().getUid();
		if (uid != null) {
			a("uid", String.valueOf(uid));
		}
		a("token", getToken());
	}

	public static void setDeviceId(String deviceId) {
		CommonParams.saveSetting("DEVICE_ID", deviceId);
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
		if (cachedDeviceId == null) {
			cachedDeviceId = CommonParams.loadSetting("DEVICE_ID");
		}
		
		return cachedDeviceId;
	}

	public static String getToken() {
		return CommonParams.loadSetting("TOKEN");
	}
	
	public void setPageIndex(int pageIndex) {
		a("pageindex", pageIndex);
	}

}
