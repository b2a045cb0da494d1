/*
 * Response handler for a request started from BookDetailActivity; onStart is empty, so no loading
 * indicator is shown. A successful result sets zhuiPending, which then stops this handler and
 * PraiseCallback from showing messages. luluButton is enabled again when the request finishes,
 * whatever its outcome.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

class CommentSubmitCallback extends JsonResponseHandler<StringResponse> {
	final BookDetailActivity fragment;

	CommentSubmitCallback(BookDetailActivity fragment, Context context, Class<StringResponse> responseClass) {
		super(context, responseClass);
		this.fragment = fragment;
	}

	@Override
	public void onResult(StringResponse response) {
		super.onResult(response);
		fragment.zhuiPending=true;
	}

	@Override
	public void showMessage(Message message) {
		if(!fragment.zhuiPending)
			super.showMessage(message);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.luluButton.setEnabled(true);
	}

}
