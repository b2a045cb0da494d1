/*
 * Single SQLiteOpenHelper for reader.db. It declares four Table instances, each naming its table,
 * entity class, primary key columns and column list. Column names must match the entity's field
 * names exactly, because Table looks them up by reflection and throws IllegalArgumentException
 * while constructing this helper if one is missing. Both creation and upgrade run each table's
 * create, which uses CREATE TABLE IF NOT EXISTS and then adds any missing columns.
 */
package com.bravedor.reader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：书籍、用户、阅读记录和搜索记录
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases that already exist.
     */
    private static final int VERSION = 1;

    private static DBHelper instance;

    public final Table<SBook> books = new Table<SBook>(this, "SBOOK", SBook.class, new String[]{"id"},
            "id", "authorid", "author", "booktitle", "cover", "isVip", "lastUpdateId", "lastUpdate", "lastUpdateTime",
            "lastUpdateTitle", "row", "Introduction", "tclass", "tclassid", "isMark", "cid", "bookmark", "data");

    public final Table<User> users = new Table<User>(this, "USER", User.class, new String[]{"uid"},
            "uid", "account", "nickname", "Integration", "Diamonds", "vipMoney", "uservip", "expirationTime", "oType",
            "lastLoginTime", "Avatar", "telphone");

    /**
     * Composite key, so there is one record per user and book.
     */
    public final Table<BookCase> bookCases = new Table<BookCase>(this, "BOOK_CASE", BookCase.class, new String[]{"uid", "bid"},
            "uid", "bid", "cid", "bookmark", "marktime", "isBookShelf", "hasUpdate");

    /**
     * Keyed by name, so each keyword is stored at most once.
     */
    public final Table<SearchHistory> histories = new Table<SearchHistory>(this, "SEARCH_HISTORY", SearchHistory.class,
            new String[]{"name"}, "name", "date");

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            // Application context, so the singleton does not keep a screen alive.
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DBHelper(Context context) {
        super(context, "reader.db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        books.create(db);
        users.create(db);
        bookCases.create(db);
        histories.create(db);
    }

    /**
     * 升级时补建新表和新列
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
