/*
 * Runs on the UI thread via DelayedHidePraiseTask and hides the detail screen's "+1" animation
 * view.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class HidePraiseTask implements Runnable {
	final DelayedHidePraiseTask task;

	HidePraiseTask(DelayedHidePraiseTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.callback.fragment.animationView.setVisibility(View.GONE);

	}

}
