/*
 * A pull-to-refresh on the library list reloads page 1, which replaces the rows shown.
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RefreshListener implements OnRefreshListener<ListView> {

	final BookLibraryFragment owner;

	RefreshListener(BookLibraryFragment bookLibraryFragment) {
		owner=bookLibraryFragment;
	}

	@Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.reloadFirstPage();
	}
}
