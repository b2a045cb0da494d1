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
     * Orders by sort1, smaller first; equal keys give 0 and a missing key sorts last.
     */
    public int compareBooks(SBook Sb1, SBook Sb2) {
        return Long.compare(Sb1.sort1 != null ? Sb1.sort1.longValue() : Long.MAX_VALUE,
                Sb2.sort1 != null ? Sb2.sort1.longValue() : Long.MAX_VALUE);
    }
}
