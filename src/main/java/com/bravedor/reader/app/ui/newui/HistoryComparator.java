package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.db.SBook;

import java.util.Comparator;

class HistoryComparator implements Comparator<SBook> {


	final BrowsingHistoryFragment owner;

	HistoryComparator(BrowsingHistoryFragment browsingHistoryFragment) {
		owner=browsingHistoryFragment;
	}

	@Override
    public int compare(SBook book1, SBook book2) {
		// Returns -1 only when both keys are set and book2's is greater. Every other case, equal
		// keys included, returns 1.
		int result = 1;
		
		if (book2.sort1 != null && book1.sort1 != null) {
			if (book2.sort1 > book1.sort1)
				result = -1;
		}
		
		return result;
	}

}
