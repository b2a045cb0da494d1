package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;

class RefreshListener implements com.a.a.a.l<ListView> {

	final BookLibraryFragment owner;

	RefreshListener(BookLibraryFragment bookLibraryFragment) {
		owner=bookLibraryFragment;
	}

	@Override
    public void a(com.a.a.a.e<ListView> refreshView) {
		// Pull-to-refresh always restarts from page 1, replacing any appended pages.
		owner.reloadFirstPage();
	}
}
