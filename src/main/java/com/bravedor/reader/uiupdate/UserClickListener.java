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
		// Only a positive uid opens the account screen. A uid of zero or below ignores the click.
		if (App.getUid2() > 0) {
			BookOpener.openLogin(activity);
		}
	}
}
