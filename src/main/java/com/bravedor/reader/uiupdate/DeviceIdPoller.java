/*
 * Polls until a device id exists and then loads the user. A run returns without rescheduling when
 * the network is down or the uid is already positive. With an id present, it calls loadUser and
 * removes any pending repost. Without one, it asks DeviceIdHelper for an id and runs again after
 * 2000 ms.
 */
package com.bravedor.reader.uiupdate;

import android.os.Handler;
import android.util.Log;

import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.DeviceIdHelper;

class DeviceIdPoller implements Runnable {
	final MainActivity3 activity;
	private final Handler handler;

	DeviceIdPoller(MainActivity3 activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (!activity.isNetworkAvailable()) {
			return;
		}
		final long uid = App.getUid2();
		if (uid > 0) {
			return;
		}
		activity.deviceId = CommonParams.getDeviceId();
		if (null != activity.deviceId) {
			activity.loadUser();
			handler.removeCallbacks(this);
		} else {
			new DeviceIdHelper(activity).request();
			Log.i("VVVV", "mDeviceId" + activity.deviceId);
			handler.postDelayed(this, 2000);
		}
	}
}
