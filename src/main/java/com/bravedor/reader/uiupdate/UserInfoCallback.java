/*
 * Handles the user-info response for MainActivity3. onResult casts it to UserResponse and passes
 * it to saveUser. When data is present, saveUser writes an otype entry to FileCache and stores the
 * user through App.saveUser. onError passes the response to onUserLoaded.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.newui.FileCache;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.response.base.Response;

class UserInfoCallback extends JsonResponseHandler {
	final MainActivity3 activity;

	UserInfoCallback(MainActivity3 activity, Context context,
			Class responseClass) {
		super(context, responseClass);
		this.activity = activity;
	}

	public void onUserLoaded(UserResponse result) {
	}

	@Override
	public void onResult(final Response result) {
		// The cast expects the handler to be built with UserResponse.class; any other response
		// class throws ClassCastException here.
		saveUser((UserResponse) result);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	public void saveUser(final UserResponse result) {
		// saveUser calls the base onResult itself, because the onResult override above goes
		// straight here without calling it.
		super.onResult(result);
		if (result.getData() != null) {
			User user = result.getData();
			FileCache.getInstance(activity).put("otype", "99");
			App.saveUser(user);
		}
	}

	@Override
	public void onError(final Response result) {
		onUserLoaded((UserResponse) result);
	}
}
