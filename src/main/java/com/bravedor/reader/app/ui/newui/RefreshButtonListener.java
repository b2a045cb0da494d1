/*
 * Floating refresh button handler that puts the comment list into its pull-to-refresh refreshing
 * state.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class RefreshButtonListener implements View.OnClickListener {
	final BookCommentsFragment	owner;

	RefreshButtonListener(BookCommentsFragment bookCommentsFragment) {
		owner = bookCommentsFragment;
	}

	@Override
	public void onClick(View v) {
		// Acts only while the list is not refreshing.
		if (!this.owner.listView.isRefreshing()) {
			this.owner.listView.setRefreshing();
		}
	}
}
