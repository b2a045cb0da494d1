/*
 * Handles the JSON reply to a comment submission for AddCommentActivity. The loading view shows
 * when the request starts and hides when it finishes. A successful result notifies CommentReceiver
 * with the activity's activity field and then closes the screen. Errors go only to the superclass.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.other.CommentReceiver;
import com.bravedor.reader.response.StringResponse;

class AddCommentCallback extends JsonResponseHandler<StringResponse> {

    final AddCommentActivity activity;

    AddCommentCallback(AddCommentActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onResult(StringResponse result) {
        super.onResult(result);

        CommentReceiver.send(activity.activity);

        activity.finish();
    }

    @Override
    public void onError(StringResponse result) {
        // onError adds nothing to the superclass handling.
        super.onError(result);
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
}
