package com.bravedor.reader.uiupdate;

import com.bravedor.reader.db.SBook;

import java.util.Comparator;

class BookSortComparator implements Comparator<SBook> {

    final BookShelfFragment owner;

    BookSortComparator(BookShelfFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public int compare(SBook b1, SBook b2) {
        // sort1小者在前
        return compareBooks(b1, b2);
    }

    /**
     * Orders by sort1, smaller first; equal keys give 0 and a missing key sorts last.
     */
    public int compareBooks(SBook first, SBook second) {
        return Long.compare(first.sort1 != null ? first.sort1.longValue() : Long.MAX_VALUE,
                second.sort1 != null ? second.sort1.longValue() : Long.MAX_VALUE);
    }
}
