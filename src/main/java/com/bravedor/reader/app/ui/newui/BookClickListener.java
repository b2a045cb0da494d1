/*
 * Opens a tapped book: the clicked view's tag must hold an SBook, whose id and title go to
 * BookOpener with the detail activity's context.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.BookOpener;

class BookClickListener implements View.OnClickListener {
	final BookDetailActivity fragment;

	BookClickListener(BookDetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SBook model = (SBook) v.getTag();
		BookOpener.openBook(fragment.context2, model.id, model.booktitle);
	}

}
