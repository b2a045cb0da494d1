/*
 * Receives the classify data that feeds BookLibraryFragment's filter dialog. On success it stores
 * the data on the owner and caches the raw JSON under "CLASSIFY", which loadClassify reads back
 * later.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.ClassifyData;
import com.bravedor.reader.response.ClassifyResponse;
import com.bravedor.reader.response.base.Message;

import cz.msebera.android.httpclient.Header;

class ClassifyHandler extends JsonResponseHandler<ClassifyResponse> {

	final BookLibraryFragment owner;

	ClassifyHandler(BookLibraryFragment bookLibraryFragment, Context context,
                    Class<ClassifyResponse> responseClass) {
		super(context, responseClass);
		owner=bookLibraryFragment;
	}


	@Override
	public void showMessage(Message resp) {

	}

	@Override
    public void onParsed(int statusCode, Header[] headers, String content, ClassifyResponse resp) {
		super.onParsed(statusCode, headers, content, resp);
		if (resp != null && resp.getResult()) {
			ClassifyData data = resp.getData();
			owner.classifyData = data;
			// The raw text is cached, so a later loadClassify parses it again without a network
			// request.
			owner.bookCache.put("CLASSIFY", content);
		}
	}
}
