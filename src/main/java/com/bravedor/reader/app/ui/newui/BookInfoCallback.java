/*
 * Handles the book detail request for BookDetailActivity. It shows and hides the host's loading
 * indicator around the call and reports failures through the state view. On a result with data, it
 * stores the book info, passes the title and tclass to the host, and then binds the views.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.BookResponse;

import cz.msebera.android.httpclient.Header;

class BookInfoCallback extends JsonResponseHandler<BookResponse> {
    final BookDetailActivity fragment;

    BookInfoCallback(BookDetailActivity fragment, Context context, Class<BookResponse> cls) {
        super(context, cls);
        this.fragment = fragment;
    }

    @Override
    public void onRawFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
        super.onRawFailure(statusCode, headers, content, error);
        fragment.stateView.showError(statusCode, error);
    }

    @Override
    public void onResult(BookResponse result) {
        super.onResult(result);
        // A response with null data changes nothing, so the earlier book fields and views stay as
        // they were.
        if (result.getData() != null) {
            fragment.bookInfo = result.getData();
            fragment.bookData = fragment.bookInfo.book;
            fragment.host.onBookLoaded(fragment.bookData.booktitle, fragment.bookData.tclass);

            fragment.bindBookData();
        }
    }

    @Override
    public void onStart() {
        fragment.detailActivity.showLoading();
    }

    @Override
    public void onFinish() {
        fragment.detailActivity.hideLoading();
    }
}
