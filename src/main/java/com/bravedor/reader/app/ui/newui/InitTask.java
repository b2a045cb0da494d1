/*
 * Deferred start-up for BookLibraryFragment, posted with a 600 ms delay. It loads the filter data,
 * shows any books the fragment already holds and turns loading more back on, then starts a refresh
 * only on a fresh start.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

class InitTask implements Runnable {

	private final Bundle savedState;
	final BookLibraryFragment owner;

	InitTask(BookLibraryFragment bookLibraryFragment, Bundle savedInstanceState) {
		owner=bookLibraryFragment;
		savedState = savedInstanceState;
	}
	
	@Override
	public void run() {
		owner.loadClassify();

		if (owner.books != null) {
			owner.adapter.setData(owner.books);
			owner.listView.setOnLastItemVisibleListener(owner.loadMoreListener);
			owner.listView.resetFooter();
		}
		// Only a fresh start with no saved state starts a refresh.
		if (savedState == null) {
			// Through RefreshListener this starts loading page 1.
			owner.listView.setRefreshing();
		}
	}

}
