/*
 * Posted with a delay after a like succeeds; it moves onto the activity's UI thread to hide the
 * "+1" view.
 */
package com.bravedor.reader.app.ui.newui;

import android.app.Activity;

class DelayedHidePraiseTask implements
Runnable {
	final PraiseCallback callback;

	DelayedHidePraiseTask(PraiseCallback callback, Activity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	private final Activity activity;

	@Override
	public void run() {
		activity.runOnUiThread(new HidePraiseTask(this));
	}

}
