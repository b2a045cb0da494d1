/*
 * Opens the ranking book that was tapped; initData installs this listener.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;

class BookClickListener implements AdapterView.OnItemClickListener {
	final RankingMoreFragment owner;

	BookClickListener(RankingMoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is one more than the adapter index, so position 3 opens adapter
		// item 2.
		SBook book = owner.adapter.getItem(position - 1);
		owner.openBook(book);
	}
}
