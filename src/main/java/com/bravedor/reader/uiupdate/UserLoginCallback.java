/*
 * Handles the login response for MainActivity3. A result with data stores the user through
 * App.saveUser. An error closes the activity, sets the token to an empty string and opens the
 * login screen.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.BookOpener;

class UserLoginCallback extends JsonResponseHandler<UserResponse> {
	final MainActivity3 activity;

	UserLoginCallback(MainActivity3 activity, Context context,
			Class responseClass) {
		super(context, responseClass);
		this.activity = activity;
	}

	@Override
	public void onResult(UserResponse result) {
		super.onResult(result);
		if (result.getData() != null) {
			User user = result.getData();
			App.saveUser(user);
		}
	}

	@Override
	public void onError(UserResponse result) {
		// finish() only schedules the close, so the activity can still serve as the context for
		// opening login just after it.
		activity.finish();
		CommonParams.setToken("");
		BookOpener.openLogin(activity);
	}
}
