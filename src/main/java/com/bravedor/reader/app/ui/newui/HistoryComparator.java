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
		// Returns -1 when both keys are set and book2's is greater, 0 when they are equal. Every
		// other case returns 1.
		int result = 1;
		
		if (book2.sort1 != null && book1.sort1 != null) {
			if (book2.sort1 > book1.sort1)
				result = -1;
			else if (book2.sort1.longValue() == book1.sort1.longValue())
				result = 0;
		}
		
		return result;
	}

}
