/*
 * Reloads the library from page 1 with the current filters when the list is pulled to refresh or
 * set refreshing.
 */
package com.bravedor.reader.uiupdate;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RefreshListener implements OnRefreshListener<ListView> {

	final BookLibraryFragment library;

	RefreshListener(BookLibraryFragment library) {
		this.library = library;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		library.reloadBooks();
	}

}
