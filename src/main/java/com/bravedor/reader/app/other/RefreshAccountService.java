/*
 * Unbound started service that, on each start command, fetches the signed-in user's profile when a
 * uid is set and the network is up; UserRefreshCallback stores the result.
 */
package com.bravedor.reader.app.other;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.loopj.android.http.RequestHandle;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.LogUtils;

public class RefreshAccountService extends Service {

	private RequestHandle request;
	
	public void refreshAccount() {
		User account = App.getCurrentUser();
		if (account.getUid().longValue() != 0L && CommonUtils.isNetworkAvailable(this)) {
			if (request != null) {
				LogUtils.warn("request not null");
			}
			// The previous handle goes to cancelTasks before a new request replaces it, and
			// onDestroy does the same with the last one.
			ImageUrls.cancelTasks(request);
			request = UserApi.getInstance(this).getUserInfo(new UserRefreshCallback(this, this, UserResponse.class));
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		ImageUrls.cancelTasks(request);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		refreshAccount();
		// Not restarted by the system if killed.
		return START_NOT_STICKY;
	}

}
