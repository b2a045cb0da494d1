package com.bravedor.reader.app.ui;

import android.widget.ListView;

class CommentRefreshListener implements com.a.a.a.l<ListView> {

	final CommentFragment fragment;

	CommentRefreshListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Pull-to-refresh reloads from page 1, replacing the loaded topics.
	 */
	@Override public void a(com.a.a.a.e<ListView> refreshView) {
		fragment.loadFirstPage();
	}
}
