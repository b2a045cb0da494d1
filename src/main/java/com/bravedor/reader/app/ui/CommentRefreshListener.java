/*
 * Pull-to-refresh handler for the comment list; it reloads page 1, so TopicsCallback replaces the
 * topics and turns load-more back on.
 */
package com.bravedor.reader.app.ui;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class CommentRefreshListener implements OnRefreshListener<ListView> {

	final CommentFragment fragment;

	CommentRefreshListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadFirstPage();
	}
}
