/*
 * Loads all saved books on a background thread, then on the main thread sorts them by mark time
 * and keeps at most 20. It then hands them to the adapter and shows the content; onPreExecute
 * shows the loading state first.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.AsyncTask;

import com.bravedor.reader.db.SBook;

import java.util.List;

class LoadBooksTask extends AsyncTask<Void, Void, List<SBook>> {
	private final BrowsingHistoryFragment	owner;

	LoadBooksTask(BrowsingHistoryFragment browsingHistoryFragment) {
		owner = browsingHistoryFragment;
	}

	@Override
	protected List<SBook> doInBackground(Void... params) {
		return this.owner.bookDao.getBooks();
	}

	@Override
	protected void onPostExecute(List<SBook> result) {
		super.onPostExecute(result);
		this.owner.books = result;
		this.owner.sortByMarkTime(this.owner.books, false);
		if ((this.owner.books != null) && (this.owner.books.size() > 20)) {
			if (this.owner.books.size() > 20) {
				// Truncates the list in place; 35 books become the first 20.
				this.owner.books.subList(20, this.owner.books.size()).clear();
			}
		}
		this.owner.adapter.setData(this.owner.books);
		this.owner.showContentState();
	}

	@Override
	protected void onPreExecute() {
		this.owner.showLoadingState();
	}
}
