package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.util.LogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class LoadMoreListener implements OnLastItemVisibleListener {

	final BookLibraryFragment owner;

	LoadMoreListener(BookLibraryFragment bookLibraryFragment) {
		owner=bookLibraryFragment;
	}

	@Override
    public void onLastItemVisible() {
		// While the list is refreshing nothing is requested. Otherwise the next page, owner.page,
		// is requested.
		if (!owner.listView.isRefreshing()) {
			LogUtils.info("OnLastItemVisibleListener");
			owner.loadPage(owner.page);
		}
	}
}
