/*
 * Opens the book behind a tapped list row. The position is shifted past the list's header views,
 * so taps on headers or on rows outside the adapter do nothing.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.LogUtils;

class BookItemClickListener implements AdapterView.OnItemClickListener {

	final BookLibraryFragment library;
	private final int headerCount;

	BookItemClickListener(BookLibraryFragment library, int headerCount) {
		this.library = library;
		this.headerCount = headerCount;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtils.debug("position: " + position);
		// With one header view, a tap at position 0 becomes -1 and is ignored, while position 3
		// maps to adapter item 2.
		position -= headerCount;
		if (position < 0 || position >= library.adapter.getCount()) {
			return;
		}
		SBook book = library.adapter.getItem(position);
		library.openBook(book);

	}
}
