/*
 * Runs the library's first load once the delay has passed. It shows cached books if there are any,
 * and starts a refresh only on a fresh start, not after a state restore.
 */
package com.bravedor.reader.uiupdate;

import android.os.Bundle;

class DelayedLoadTask implements Runnable {

	final BookLibraryFragment library;
	private final Bundle args;

	DelayedLoadTask(BookLibraryFragment library, Bundle args) {
		this.library = library;
		this.args = args;
	}

	@Override
	public void run() {
		library.loadLocalBooks();
		if (library.books != null) {
			library.adapter.setData(library.books);
			library.listView
					.setOnLastItemVisibleListener(library.loadMoreListener);
			library.listView.resetFooter();
		}
		if (args == null) {
			// Starting the refresh invokes RefreshListener, which reloads page 1.
			library.listView.setRefreshing();
		}
	}
}
