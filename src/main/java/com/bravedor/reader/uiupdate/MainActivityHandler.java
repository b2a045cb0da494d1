/*
 * A Handler tied to MainActivity3; handleMessage only calls the base class, so messages get no
 * extra handling.
 */
package com.bravedor.reader.uiupdate;

import android.os.Handler;
import android.os.Message;

class MainActivityHandler extends Handler {
	final MainActivity3 activity;

	MainActivityHandler(MainActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
