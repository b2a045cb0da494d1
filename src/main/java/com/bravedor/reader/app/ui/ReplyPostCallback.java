/*
 * Handles the response to posting a reply. It shows loading from onStart to onFinish, and on
 * success it reloads the replies, clears the input and hides the emotion panel.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.StringResponse;

class ReplyPostCallback extends JsonResponseHandler<StringResponse> {
    final ReplyActivity activity;
    ReplyPostCallback(ReplyActivity replyActivity, Context context,
            Class<StringResponse> responseClass) {
        super(context, responseClass);
        activity = replyActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoading();
    }

    @Override
    public void onResult(StringResponse stringResponse) {
        super.onResult(stringResponse);
        // The list is reloaded before the input is cleared. Error responses go only to the base
        // handler and leave the typed text in place.
        activity.reloadReplies();
        activity.replyInput.setText("");
        activity.hideFacePanel();
    }

	@Override
	public void onError(StringResponse response) {
		super.onError(response);
	}
}
