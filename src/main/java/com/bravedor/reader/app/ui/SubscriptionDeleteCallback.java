/*
 * Handles the response to deleting one subscription. It shows loading from onStart to onFinish,
 * and on success removes the held DingYue from the fragment's list and notifies the adapter.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.DingYue;
import com.bravedor.reader.response.DingYuesResponse;

import cz.msebera.android.httpclient.Header;

class SubscriptionDeleteCallback extends JsonResponseHandler<DingYuesResponse> {
    final DingYueFragment fragment;

	/**
	 * The tapped row's subscription, kept so it can be removed once the server reports success.
	 */
	private final DingYue subscription;

    SubscriptionDeleteCallback(DingYueFragment dingYueFragment,
            Context context, Class<DingYuesResponse> responseClass, DingYue dingYue) {
        super(context, responseClass);
        fragment = dingYueFragment;
        this.subscription = dingYue;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideLoading();
    }

    @Override
    public void onResult(DingYuesResponse response) {
        super.onResult(response);
        // This runs only on success, so a failed delete leaves the list unchanged.
        fragment.dingYues.remove(subscription);
        fragment.adapter.notifyDataSetChanged();
    }

	@Override
	public void onFailure(int statusCode, Header[] headers, String content,
			Throwable error) {
		super.onFailure(statusCode, headers, content, error);
	}
}
