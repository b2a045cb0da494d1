/*
 * Receives an ObjectResponse for ReaderActivity. It casts the base Response and routes success to
 * onSuccessResult and errors to onObjectResponse. onStart and onFinish are empty, so this request
 * shows no loading view.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.ObjectResponse;
import com.bravedor.reader.response.base.Response;

/**
 * Stores the shelf request's Success flag and refreshes the UI. Errors end in an empty handler, so
 * inBookShelf is left unchanged.
 */
class ObjectResponseCallback extends JsonResponseHandler {

    final ReaderActivity activity;

    ObjectResponseCallback(ReaderActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onResult(Response result) {
        // The cast assumes the handler was created with ObjectResponse as its class.
        onSuccessResult((ObjectResponse) result);
    }

    public void onSuccessResult(ObjectResponse result) {
        activity.inBookShelf = result.Success;
        // The menu is invalidated after inBookShelf changes, so the options menu is rebuilt with
        // the new value.
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onError(Response result) {
        onObjectResponse((ObjectResponse) result);
    }

    @Override
    public void onStart() {
    }

    public void onObjectResponse(ObjectResponse result) {
    }

    @Override
    public void onFinish() {
    }
}
