/*
 * Receives book details for BookRecordActivity. When the reply carries data, it stores that data
 * on the owner's bookInfo and writes a matching SBook entry to SBookStore under the requested book
 * id. onStart and onFinish are empty, so no loading view is shown for this request.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.data.cache.SBookStore;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.Book;
import com.bravedor.reader.response.BookResponse;
import com.bravedor.reader.util.CommonUtils;

import cz.msebera.android.httpclient.Header;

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

        if (result.getData() != null) {
            // bookInfo is replaced only when data is present. A reply without data leaves both the
            // previous value and the store unchanged.
            owner.bookInfo = result.getData();
            Book book = owner.bookInfo.book;
            SBook sBook = new SBook();
            // The id comes from the constructor argument, not from the reply's book.
            sBook.setId(bookId);
            sBook.setAuthor(book.author);
            sBook.setBooktitle(book.booktitle);
            sBook.setCover(book.cover);
            sBook.setIsVip(book.isVip);
            sBook.setTclass(book.tclass);
            sBook.setLastUpdate(book.lastUpdate);
            // lastUpdate is kept both as received and as a time parsed by CommonUtils.parseTime.
            sBook.setLastUpdateTime(CommonUtils.parseTime(book.lastUpdate));
            sBook.setIsMark(owner.bookInfo.isMark);
            // The stored entry starts with a chapter id of 0.
            sBook.setCid(0L);
            SBookStore.put(sBook);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
