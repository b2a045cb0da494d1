package com.bravedor.reader.uiupdate;

import android.widget.ListView;

class RefreshListener implements com.a.a.a.l<ListView> {

	final BookLibraryFragment library;

	RefreshListener(BookLibraryFragment library) {
		this.library = library;
	}

	@Override
	public void a(com.a.a.a.e<ListView> refreshView) {
		library.reloadBooks();
	}

}
