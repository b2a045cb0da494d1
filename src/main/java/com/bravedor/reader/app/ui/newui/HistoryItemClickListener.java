/*
 * Opens a tapped history entry, going straight to the reader when the book records a chapter and
 * otherwise through BookOpener.
 */
package com.bravedor.reader.app.ui.newui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.BookOpener;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final BrowsingHistoryFragment owner;

	HistoryItemClickListener(BrowsingHistoryFragment browsingHistoryFragment) {
		owner=browsingHistoryFragment;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click position is used directly as an index into owner.books.
		SBook book = owner.books.get(position);
		long bookId = book.getId();
		long chapterId = book.cid != null ? book.cid : 0;
		// A null cid counts as 0, so the reader opens only with a positive chapter id and a
		// non-empty lastUpdateTitle.
		if (chapterId > 0 && !TextUtils.isEmpty(book.lastUpdateTitle)) {
			owner.openReader(owner.activity, book);
		} else {
            BookOpener.openBook(owner.activity, book.id, book.booktitle);
		}
	}
}
