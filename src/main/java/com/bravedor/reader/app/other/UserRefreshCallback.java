/*
 * Handles the profile response for RefreshAccountService: after the base handling, a non-null user
 * is saved through App, which broadcasts the account change, and through UserManager.
 */
package com.bravedor.reader.app.other;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.response.UserResponse;

class UserRefreshCallback extends JsonResponseHandler<UserResponse> {

	final RefreshAccountService service;
	
	UserRefreshCallback(RefreshAccountService service, Context context, Class clazz){
		super(context, clazz);
		this.service = service;
	}
	
	@Override
	public void onResult(UserResponse response) {
		super.onResult(response);
		if (response.getData() != null) {
			App.saveUser(response.getData());
			UserManager.saveUser(response.getData());
		}
	}
	
}
