/*
 * Receives the related-books reply for ReaderActivity. A non-empty list is stored in relatedBooks
 * and handed to the contents menu. Errors and server messages are dropped, because onBooksError
 * and showMessage are empty.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.response.base.Response;
import com.bravedor.reader.util.CommonUtils;

class BooksResponseCallback extends JsonResponseHandler {

    final ReaderActivity activity;

    BooksResponseCallback(ReaderActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onResult(Response result) {
        // The cast assumes the handler was created with BooksResponse as its class.
        onBooksLoaded((BooksResponse) result);
    }

    public void onBooksLoaded(BooksResponse result) {
        super.onResult(result);
        // An empty or missing list leaves relatedBooks as it was. If it was empty,
        // SlidingMenuOpenListener asks again on the next open.
        if (!CommonUtils.isEmpty(result.getData())) {
            activity.relatedBooks = result.getData();
            activity.contentsMenu.setBooks(activity.relatedBooks);
        }
    }

    @Override
    public void onError(Response result) {
        onBooksError((BooksResponse) result);
    }

    public void onBooksError(BooksResponse result) {
    }

    @Override
    public void showMessage(Message msg) {
    }
}
