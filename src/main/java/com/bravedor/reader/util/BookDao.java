/*
 * Process-wide access to local data: the current account, stored SBook rows and per-user BookCase
 * reading records. The current user is resolved on every call from the uid in the account
 * preferences, falling back to a uid-0 guest. Each BookCase lookup is keyed by that uid plus the
 * book id, so saveUser switches which records getBookCase and getBook return.
 */
package com.bravedor.reader.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bravedor.reader.app.other.RefreshAccountService;
import com.bravedor.reader.dao.BookCaseDao;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.DBHelper;
import com.bravedor.reader.db.DBUtil;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.db.Table;
import com.bravedor.reader.db.User;

import java.util.List;

/**
 * 本地数据：当前用户、看过的书和当前用户的阅读记录
 */
public class BookDao {

    private static BookDao instance;

    private final Context context;
    private final DBHelper db;
    private final BookCaseDao bookCaseDao;
    private final SharedPreferences prefs;
    /** 未登录时的用户 */
    private final User guest = new User(0L);

    public static synchronized BookDao getInstance(Context context) {
        if (instance == null) {
            instance = new BookDao(context.getApplicationContext());
        }
        return instance;
    }

    private BookDao(Context context) {
        this.context = context;
        db = DBHelper.getInstance(context);
        bookCaseDao = BookCaseDao.getInstance(context);
        prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**
     * 当前用户，没有登录过时为 uid 0 的游客，不为 null
     */
    public User getUser() {
        // A stored uid whose user cannot be found also falls back to the guest.
        long uid = prefs.getLong("uid", 0);
        User user = uid == 0 ? null : UserManager.getUser(uid);
        return user == null ? guest : user;
    }

    public void saveUser(User user) {
        UserManager.saveUser(user);
        // Later getUser, getBookCase and getBook calls resolve against this uid.
        prefs.edit().putLong("uid", DBUtil.getLong(user.getUid())).apply();
    }

    public boolean hasAccount() {
        // False for the guest, whose uid is 0, until saveUser stores an account with a nonzero
        // uid.
        return getUser().getUid() != 0;
    }

    /**
     * 从服务器刷新当前用户
     */
    public void refreshUser() {
        // The work runs in RefreshAccountService; this call returns without waiting for fresh
        // data.
        context.startService(new Intent(context, RefreshAccountService.class));
    }

    /**
     * 没有保存时为 null
     */
    public SBook findBook(long bookId) {
        return db.books.get(bookId);
    }

    /**
     * @param replace 已保存过时是否覆盖
     */
    public void save(SBook book, boolean replace) {
        // With replace false, an existing row is kept: saving book 7 twice keeps the first copy.
        if (replace || findBook(book.getId()) == null) {
            db.books.save(book);
        }
    }

    public List<SBook> getBooks() {
        return db.books.query(null, null, null);
    }

    public void removeBook(long bookId) {
        // Only the book row is removed; the book's BookCase records are left in BookCaseDao.
        db.books.delete("id=?", String.valueOf(bookId));
    }

    /**
     * 是否已收藏（追书）
     */
    public boolean isMarked(long bookId) {
        SBook book = findBook(bookId);
        // A book that was never saved counts as not marked.
        return book != null && DBUtil.getBoolean(book.getIsMark());
    }

    public Table<SBook> getSBookDao() {
        return db.books;
    }

    /**
     * 当前用户的阅读记录，没有时为 null
     */
    public BookCase getBookCase(long bookId) {
        // Keyed by the current uid, so the guest and each account keep separate records for the
        // same book.
        return bookCaseDao.getBookCase(getUser().getUid(), bookId);
    }

    /**
     * 当前用户的阅读记录，没有时新建一条
     */
    public BookCase getBook(long bookId) {
        BookCase bookCase = getBookCase(bookId);
        // New records are saved at once so that a later lookup finds this row.
        if (bookCase == null) {
            bookCase = new BookCase();
            bookCase.setUid(getUser().getUid());
            bookCase.setBid(bookId);
            saveBookCase(bookCase);
        }
        return bookCase;
    }

    public void saveBookCase(BookCase bookCase) {
        bookCaseDao.save(bookCase);
    }

    public boolean hasUpdate(long bookId) {
        BookCase bookCase = getBookCase(bookId);
        return bookCase != null && DBUtil.getBoolean(bookCase.getHasUpdate());
    }

    public void setHasUpdate(long bookId, boolean hasUpdate) {
        // getBook creates the record when it is missing, so the flag can be set for a book that
        // has none yet.
        BookCase bookCase = getBook(bookId);
        bookCase.setHasUpdate(hasUpdate);
        saveBookCase(bookCase);
    }

    public static String formatMoney(long money) {
        // For 120 this yields 120 followed by the coin label, with no thousands separator.
        return money + " 书币";
    }

    public static String formatDiamonds(long diamonds) {
        return diamonds + " 赠币";
    }
}
