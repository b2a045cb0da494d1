/*
 * Pull-to-refresh callback that reloads comments from page 1. Because that response is for page 1,
 * it also resets the footer and re-attaches load-more.
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RefreshListener2 implements OnRefreshListener<ListView> {
	final BookCommentsFragment	owner;

	RefreshListener2(BookCommentsFragment bookCommentsFragment) {
		owner = bookCommentsFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadFirstPage();
	}
}
