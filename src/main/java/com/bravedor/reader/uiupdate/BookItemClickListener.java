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
		position -= headerCount;
		position = position < 0 ? 0 : position;
		position = position > library.adapter.getCount() - 1 ? library.adapter
				.getCount() - 1 : position;
		SBook book = (SBook) library.adapter.getItem(position);
		library.openBook(book);

	}
}
