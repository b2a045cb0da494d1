/*
 * Text callback for a login dialog: success passes the returned text to loginInBackground and then
 * dismisses the activity's loginDialog when it is set. Cancel does nothing.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.auth.TextCallback;

class LoginResultCallback implements TextCallback {
	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onSuccess(String res) {
		activity.loginInBackground(res);
		if (activity.loginDialog != null) activity.loginDialog.dismiss();
	}
	
}
