/*
 * After the server confirms a shelf delete, shows recommendations when exactly five books remain.
 * Five matches BookListCallback2, which shows recommendations for five or fewer books, so deleting
 * one of six books crosses into that range.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

/**
 * Handles the server response to the delete sent from deleteFromServer.
 */
class RecommendCallback extends JsonResponseHandler<StringResponse> {

    final BookShelfFragment owner;

    RecommendCallback(BookShelfFragment fragment, Context context, Class<StringResponse> responseType) {
        super(context, responseType);
        this.owner = fragment;
    }

    @Override
    public void onResult(StringResponse response) {
        super.onResult(response);
        if (owner.books.size() == 5){
            owner.showRecommend();
        }

    }

    @Override
    public void showMessage(Message msg) {

    }

    @Override
    public void onFinish() {
        super.onFinish();

    }



}
