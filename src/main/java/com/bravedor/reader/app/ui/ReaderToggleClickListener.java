/*
 * Toggles ReaderActivity's menu on any click, whichever view was clicked.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class ReaderToggleClickListener implements android.view.View.OnClickListener {
    final ReaderActivity activity;

    ReaderToggleClickListener(ReaderActivity readerActivity) {
        super();
        activity = readerActivity;
    }

	@Override
	public void onClick(View view) {
			 activity.toggleMenu();
	}
}
