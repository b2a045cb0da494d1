package com.bravedor.reader.uiupdate;

import com.bravedor.reader.db.SBook;

import java.util.Comparator;

class BookSortComparator implements Comparator<SBook> {

    final BookShelfFragment owner;

    BookSortComparator(BookShelfFragment context) {
        super();
        this.owner = context;
    }

    @Override
    public int compare(SBook b1, SBook b2) {
        // sort1小者在前
        return compareBooks(b1, b2);
    }

    /**
     * Returns -1 only when both keys are set and the first is smaller; in every other case it
     * returns 1 and never returns 0.
     */
    public int compareBooks(SBook Sb1, SBook Sb2) {
        return (((Sb2.sort1 != null) && (Sb1.sort1 != null) && Sb2.sort1.longValue() > Sb1
                .sort1.longValue()) ? -1 : 1);
    }
}
