/*
 * Loads the subscription list for DingYueFragment with a loading indicator from onStart to
 * onFinish. A result with data replaces fragment.dingYues and the adapter data, while an empty
 * result leaves both as they were. An error response goes to the base handler, then shows "暂无订阅"
 * in the status view when showToastOnNoNetwork returns true.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.DingYuesResponse;
import com.bravedor.reader.util.CommonUtils;

import cz.msebera.android.httpclient.Header;

class SubscriptionsCallback extends JsonResponseHandler<DingYuesResponse> {
    final DingYueFragment fragment;

    SubscriptionsCallback(DingYueFragment dingYueFragment, Context context,
            Class<DingYuesResponse> responseClass) {
        super(context, responseClass);
        fragment = dingYueFragment;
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
		saveSubscriptions(response);
		
	}
	
    public void saveSubscriptions(DingYuesResponse dingYuesResponse) {
        // This must call super.onResult, not this.onResult, because onResult delegates here and
        // would recurse.
        super.onResult(dingYuesResponse);
        if (!CommonUtils.isEmpty(dingYuesResponse.getData())) {
            fragment.dingYues = dingYuesResponse.getData();
            fragment.adapter.setData(fragment.dingYues);
        }
    }
    
	@Override
	public void onError(DingYuesResponse response) {
		showNoSubscriptions(response);
	}
	
	public void showNoSubscriptions(DingYuesResponse response) {
		 // This must call super.onError for the same reason, since onError delegates to this
		 // method.
		 super.onError(response);
         if (fragment.showToastOnNoNetwork()) {
        	 fragment.statusView.showMessage("暂无订阅");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content,
			Throwable error) {
		super.onFailure(statusCode, headers, content, error);
	}
}
