/*
 * Loads the next page with the current filters when the list's last row comes into view.
 */
package com.bravedor.reader.uiupdate;

import com.bravedor.reader.util.LogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class LoadMoreListener implements OnLastItemVisibleListener {

	final BookLibraryFragment library;

	LoadMoreListener(BookLibraryFragment library) {
		this.library = library;
	}

	@Override
	public void onLastItemVisible() {
		// Skipped during a pull-to-refresh, so a page-1 reload and a next-page load are not
		// started together.
		if (!library.listView.isRefreshing()) {
			LogUtils.info("OnLastItemVisibleListener");
			library.loadBooks(library.page, library.filterIds[0],
					library.filterIds[1], library.filterIds[2],
					library.filterIds[3], library.filterIds[4],
					library.filterIds[5]);
		}
	}
}
