/*
 * Handles the reply to PropRecordFragment's prop record request. The empty view is shown from
 * start to finish. A non-empty list replaces the fragment's propSums and refreshes the list, while
 * an empty list leaves the current rows unchanged. A failed request shows an error in the
 * fragment's status view.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.PropsResponse;
import com.bravedor.reader.util.CommonUtils;

import java.util.List;

import cz.msebera.android.httpclient.Header;

class PropRecordCallback extends JsonResponseHandler<PropsResponse> {
	final PropRecordFragment fragment;

	PropRecordCallback(PropRecordFragment fragment, Context context,
			Class<PropsResponse> responseClass) {
		super(context, responseClass);
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString,
				throwable);
		// The status code and throwable are passed on so the status view can show the failure.
		this.fragment.statusView.showError(statusCode, throwable);
	}

	@Override
	public void onResult(PropsResponse propsResponse) {
		super.onResult(propsResponse);
		List<PropSum> list = propsResponse.getData();
		if (!CommonUtils.isEmpty(list)) {
			this.fragment.propSums = list;
			this.fragment.refreshList();
		}
	}

	/**
	 * The empty view is shown here and hidden again in onFinish().
	 */
	@Override
	public void onStart() {
		super.onStart();
		this.fragment.showEmptyView();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		this.fragment.hideEmptyView();
	}
}
