/*
 * Process-wide singleton over DBHelper's bookCases and histories tables, giving per-user reading
 * records and a shared search history. Each method forwards to a single Table call, so keys,
 * ordering and replace-on-conflict behaviour come from Table.
 */
package com.bravedor.reader.dao;

import android.content.Context;

import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.DBHelper;
import com.bravedor.reader.db.SearchHistory;

import java.util.List;

/**
 * 阅读记录和搜索记录
 */
public class BookCaseDao {

    private static BookCaseDao instance;

    private final DBHelper db;

    /**
     * Synchronized so that concurrent first calls create only one instance; the context is used
     * only on that first call.
     */
    public static synchronized BookCaseDao getInstance(Context context) {
        if (instance == null) {
            instance = new BookCaseDao(DBHelper.getInstance(context));
        }
        return instance;
    }

    private BookCaseDao(DBHelper db) {
        this.db = db;
    }

    /**
     * 没有记录时为 null
     */
    public BookCase getBookCase(long uid, long bid) {
        return db.bookCases.get(uid, bid);
    }

    public List<BookCase> getBookCases(long uid) {
        // Returns all records for the user, most recently marked first; the uid is bound as a
        // query argument.
        return db.bookCases.query("uid=?", "marktime DESC", null, String.valueOf(uid));
    }

    public void save(BookCase bookCase) {
        // Replaces any existing row with the same uid and bid.
        db.bookCases.save(bookCase);
    }

    /**
     * 最近的 12 条，新的在前
     */
    public List<SearchHistory> getHistories() {
        return db.histories.query(null, "date DESC", "12");
    }

    public void saveHistory(SearchHistory history) {
        // Because name is the key, a keyword that is already stored is replaced, so searching it
        // again only refreshes its date.
        db.histories.save(history);
    }

    public void clearHistories() {
        // A null where clause deletes every row.
        db.histories.delete(null);
    }
}
