/*
 * Turns a click on the library list into an adapter index and opens that book.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.LogUtils;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final BookLibraryFragment owner;
	private final int headerCount;

	ItemClickListener(BookLibraryFragment bookLibraryFragment, int headerCount) {
		owner=bookLibraryFragment;
		this.headerCount=headerCount;
	}


	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		LogUtils.debug("position: "+position);
			
			// Header rows are removed and the result is clamped to [0, count-1]. With one header,
			// a click at position 5 gives index 4, and a click on the header itself gives 0, the
			// first book.
			if (position - headerCount < 0) {
				position = 0;
			} else {
				position -= headerCount;
			}
			if (position > owner.adapter.getCount() - 1) {
				position = owner.adapter.getCount() - 1;
			}
			SBook book = owner.adapter.getItem(position);
			owner.openBook(book);
	}
	
}
