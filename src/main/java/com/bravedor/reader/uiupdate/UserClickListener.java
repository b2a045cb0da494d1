package com.bravedor.reader.uiupdate;

import android.view.View;

import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.BookOpener;

class UserClickListener implements View.OnClickListener {
	final MainActivity3 activity;

	UserClickListener(MainActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The button shows only while logged out (uid zero or below): it opens login.
		if (App.getUid2() <= 0) {
			BookOpener.openLogin(activity);
		}
	}
}
