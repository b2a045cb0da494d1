/*
 * Response handler for ReaderActivity that shows an error reply's message text as a short toast
 * after the superclass error handling. Its own showMessage override shows nothing.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.widget.Toast;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.response.base.Response;

import cz.msebera.android.httpclient.Header;

class ToastResponseCallback extends JsonResponseHandler {

    final ReaderActivity activity;

    ToastResponseCallback(ReaderActivity readerActivity, Context context, Class cls) {
        super(context, cls);
        this.activity = readerActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] rawResponse) {
        super.onSuccess(statusCode, headers, rawResponse);
    }

    @Override
    public void onError(Response result) {
        showResponseMessage((StringResponse) result);
    }

    @Override
    public void showMessage(Message msg) {
    }

    public void showResponseMessage(StringResponse result) {
        super.onError(result);
        // Uses the activity's activity field as the toast context. result.Message must be non-null
        // here.
        Toast.makeText(activity.activity, result.Message.Content, Toast.LENGTH_SHORT).show();
    }
}
