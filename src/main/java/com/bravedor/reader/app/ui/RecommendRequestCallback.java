/*
 * Handles the recommendation response for RecommendFragment. The empty view shows from onStart
 * until onFinish, and a failure passes its status code and error to the status view. A result is
 * stored in tuiData and then rendered.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.api.TuiResponse;

import cz.msebera.android.httpclient.Header;

class RecommendRequestCallback extends JsonResponseHandler<TuiResponse> {
    final RecommendFragment fragment;

    RecommendRequestCallback(RecommendFragment recommendFragment, Context context, Class responseClass) {
        super(context, responseClass);
        fragment = recommendFragment;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            fragment.statusView.showError(statusCode, throwable);
    }

    @Override
    public void onResult(TuiResponse response) {
            super.onResult(response);
        fragment.tuiData = response.getData();
            // A null data body leaves the page unrendered, with tuiData set to null.
            if (fragment.tuiData != null)
        fragment.showRecommend();
    }

    @Override
    public void onStart() {
            super.onStart();
        fragment.showEmptyView();
    }

    @Override
    public void onFinish() {
            super.onFinish();
            fragment.hideEmptyView();
    }
}
