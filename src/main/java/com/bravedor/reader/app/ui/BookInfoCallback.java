package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.data.cache.SBookStore;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.Book;
import com.bravedor.reader.response.BookResponse;
import com.bravedor.reader.util.CommonUtils;

import cz.msebera.android.httpclient.Header;

/**
 * Copies a fetched book into an SBook and saves it through SBookStore.
 */
class BookInfoCallback extends JsonResponseHandler<BookResponse> {

    final BookRecordActivity owner;
    private final long bookId;

    BookInfoCallback(BookRecordActivity owner, Context context, Class cls, long bookId) {
        super(context, cls);
        this.owner = owner;
        this.bookId = bookId;
    }

    @Override
    public void onRawFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        super.onRawFailure(statusCode, headers, errorResponse, e);
    }

    @Override
    public void onResult(BookResponse result) {
        super.onResult(result);

        // No data means nothing is stored, and bookInfo keeps its previous value.
        if (result.getData() != null) {
            owner.bookInfo = result.getData();
            Book book = owner.bookInfo.book;
            SBook b = new SBook();
            b.setId(bookId);
            b.setAuthor(book.author);
            b.setBooktitle(book.booktitle);
            b.setCover(book.cover);
            b.setIsVip(book.isVip);
            b.setTclass(book.tclass);
            b.setLastUpdate(book.lastUpdate);
            // lastUpdate is kept both as the raw text and as a parsed time.
            b.setLastUpdateTime(CommonUtils.parseTime(book.lastUpdate));
            b.setIsMark(owner.bookInfo.isMark);
            // A cid of 0 is stored. ChapterListCallback resumes from a book's cid only when it is
            // above 0.
            b.setCid(0L);
            SBookStore.put(b);
        }
    }

    /**
     * Both are left empty, so this background fetch shows and hides no loading view.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
