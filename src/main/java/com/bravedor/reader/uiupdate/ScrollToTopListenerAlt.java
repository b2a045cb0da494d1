/*
 * Scrolls the ranking list to the top for the button set up by setupList. It jumps to row 3 first
 * when farther down, so the glide stays short.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;
import android.widget.ListView;

class ScrollToTopListenerAlt implements View.OnClickListener {
	final RankingMoreFragment owner;

	ScrollToTopListenerAlt(RankingMoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ListView listView = owner.listView.getRefreshableView();
		int first = listView.getFirstVisiblePosition();
		// Nothing happens when row 0 is already the first visible row.
		if (first > 0) {
			if (first > 3) {
				listView.setSelection(3);
			}
			listView.smoothScrollToPosition(0);
		}
	}
}
