/*
 * Scrolls the library list back to its first row when the top button is tapped.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;
import android.widget.ListView;

class ScrollTopClickListener implements View.OnClickListener {

	final BookLibraryFragment library;

	ScrollTopClickListener(BookLibraryFragment library) {
		this.library = library;
	}

	@Override
	public void onClick(View v) {
		ListView listView = library.listView.getRefreshableView();
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		if (firstVisiblePosition > 0) {
			// From far down, it first jumps to row 3 so the smooth scroll covers only three rows.
			// For example, from row 40 it jumps, then glides to 0.
			if (firstVisiblePosition > 3) {
				listView.setSelection(3);
			}
			listView.smoothScrollToPosition(0);
		}
	}
}
