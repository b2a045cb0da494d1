/*
 * Reloads page 1 of the ranking list on pull-to-refresh. setupList installs it, so the reload uses
 * the rankType stored by the last rank change.
 */
package com.bravedor.reader.uiupdate;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RankListRefreshListener implements OnRefreshListener<ListView> {
	final RankingMoreFragment owner;

	RankListRefreshListener(RankingMoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadFirstPage();
	}
}
