package com.bravedor.reader.uiupdate;

import com.bravedor.reader.app.other.AppExitReceiver;

/**
 * Closes the main screen when the app exits (e.g. a forced update is cancelled).
 */
class MainExitReceiver extends AppExitReceiver {
	final MainActivity3 activity;

	MainExitReceiver(MainActivity3 activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onAppExit() {
		activity.finish();
	}
}
