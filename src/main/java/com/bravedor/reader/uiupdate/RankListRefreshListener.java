package com.bravedor.reader.uiupdate;

import android.widget.ListView;

class RankListRefreshListener implements com.a.a.a.l<ListView> {
	final RankingMoreFragment owner;

	RankListRefreshListener(RankingMoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(com.a.a.a.e<ListView> refreshView) {
		owner.loadFirstPage();
	}
}
