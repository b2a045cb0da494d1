/*
 * Handles the bulk subscribe request from DingyueMoreActivity, showing loading from start to
 * finish. On a result it opens the reader at the activity's firstChapterId.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.os.Bundle;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.StringResponse;

/**
* 订阅回调.
*/
class SubscribeAllCallback extends JsonResponseHandler<StringResponse> {
    final DingyueMoreActivity activity;

    SubscribeAllCallback(DingyueMoreActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onResult(StringResponse response) {
        super.onResult(response);
        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_CHAPTER_ID", activity.firstChapterId);
        activity.navigateTo(ReaderActivity.class, bundle);
        // Finishing after navigateTo removes the subscribe list from the back stack, so pressing
        // Back in the reader does not return to it.
        activity.finish();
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
