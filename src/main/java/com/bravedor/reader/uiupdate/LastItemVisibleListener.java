/*
 * Requests owner.currentPage, the next page that BooksCallback recorded, when the end of the list
 * comes into view. Nothing is requested while a refresh is running.
 */
package com.bravedor.reader.uiupdate;

import com.bravedor.reader.util.LogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class LastItemVisibleListener implements OnLastItemVisibleListener {
	final RankingMoreFragment owner;

	LastItemVisibleListener(RankingMoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLastItemVisible() {
		if (!owner.listView.isRefreshing()) {
			LogUtils.debug("OnLastItemVisibleListener");
			owner.loadPage(owner.currentPage);
		}
	}
}
