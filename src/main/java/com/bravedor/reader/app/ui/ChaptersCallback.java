/*
 * Handles the chapter-list request for DingyueMoreActivity. Loading is shown when the request
 * starts and hidden when it finishes. A result stores the chapter list on the activity and then
 * renders it.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.ChaptersResponse;

/**
* 章节目录
*/
class ChaptersCallback extends JsonResponseHandler<ChaptersResponse> {
    final DingyueMoreActivity activity;

    ChaptersCallback(DingyueMoreActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onResult(ChaptersResponse response) {
        super.onResult(response);
        // The list is assigned first so that it is already on the activity when showChapters runs.
        activity.chapters = response.getData();
        activity.showChapters();
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }
}
