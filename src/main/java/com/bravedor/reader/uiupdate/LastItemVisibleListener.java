package com.bravedor.reader.uiupdate;

import com.bravedor.reader.util.LogUtils;

class LastItemVisibleListener implements com.a.a.a.j {
	final RankingMoreFragment owner;

	LastItemVisibleListener(RankingMoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a() {
		if (!owner.listView.isRefreshing()) {
			LogUtils.debug("OnLastItemVisibleListener");
			owner.loadPage(owner.currentPage);
		}
	}
}
