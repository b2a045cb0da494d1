/*
 * Static in-memory map from id to SBook, kept only for the life of the process; a later put with
 * the same id replaces the earlier book.
 */
package com.bravedor.reader.data.cache;

import com.bravedor.reader.db.SBook;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开阅读器前暂存的书籍信息，按书籍 id
 */
public class SBookStore {

    private static final Map<Long, SBook> books = new HashMap<Long, SBook>();

    public static synchronized SBook get(long bookId) {
        return books.get(bookId);
    }

    public static synchronized void put(SBook book) {
        books.put(book.getId(), book);
    }
}
