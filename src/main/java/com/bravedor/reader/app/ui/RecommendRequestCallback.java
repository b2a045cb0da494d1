package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.api.TuiResponse;

import cz.msebera.android.httpclient.Header;

class RecommendRequestCallback extends JsonResponseHandler<TuiResponse> {
    final RecommendFragment fragment;

    RecommendRequestCallback(RecommendFragment recommendfragment, Context context, Class responseClass) {
        super(context, responseClass);
        fragment = recommendfragment;
    }

    @Override
    public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
            super.onFailure(i, aheader, s, throwable);
            // On failure, the status view shows the error from the code and throwable.
            fragment.statusView.showError(i, throwable);
    }

    @Override
    public void onResult(TuiResponse tuiresponse) {
            super.onResult(tuiresponse);
        // A null payload leaves the views untouched, but tuiData is then null.
        fragment.tuiData = tuiresponse.getData();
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
