/*
 * Response handler for ReaderActivity requests that drops errors and server messages. onError
 * forwards to an empty onStringResponse, and showMessage does nothing, while success keeps the
 * superclass handling.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.response.base.Response;

class StringCallback extends JsonResponseHandler {

    final ReaderActivity activity;

    StringCallback(ReaderActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onError(Response result) {
        // Casts to StringResponse before calling the empty handler.
        onStringResponse((StringResponse) result);
    }

    @Override
    public void showMessage(Message msg) {
    }

    public void onStringResponse(StringResponse result) {
    }
}
