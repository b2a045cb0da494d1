/*
 * Reloads the ranking list from page 1 on pull-to-refresh; initData installs it, and the page-1
 * result then replaces the list data.
 */
package com.bravedor.reader.uiupdate;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class ListRefreshListener implements OnRefreshListener<ListView> {
	final RankingMoreFragment owner;

	ListRefreshListener(RankingMoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadFirstPage();
	}
}
