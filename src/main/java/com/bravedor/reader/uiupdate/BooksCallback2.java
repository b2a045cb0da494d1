/*
 * Receives the recommendation books requested by showRecommend and hands them to the
 * recommendation grid's adapter. Message display is overridden with an empty body. Each finished
 * request returns the fragment to its content state.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.base.Message;

class BooksCallback2 extends JsonResponseHandler<BooksResponse> {

    final BookShelfFragment owner;

    BooksCallback2(BookShelfFragment fragment, Context context, Class<BooksResponse> responseType) {
        super(context, responseType);
        this.owner = fragment;
    }

    @Override
    public void onResult(BooksResponse response) {
        super.onResult(response);
        owner.recommendAdapter.setData(response.getData());
    }

    @Override
    public void showMessage(Message msg) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * After each request ends the state view is hidden: an empty shelf shows its own prompt.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        owner.showContentState();
    }

}
