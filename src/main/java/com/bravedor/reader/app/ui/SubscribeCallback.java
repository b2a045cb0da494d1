/*
 * Handles a single-chapter buy request from ChapterSubscribeFragment, keeping the fragment's
 * loading state on until the request finishes.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.StringResponse;

/**
* 订阅回调.
*/
class SubscribeCallback extends JsonResponseHandler<StringResponse> {
    final ChapterSubscribeFragment fragment;

    SubscribeCallback(ChapterSubscribeFragment fragment, Context context, Class clazz) {
        super(context, clazz);
        this.fragment = fragment;
    }

    @Override
    public void onResult(StringResponse response) {
        super.onResult(response);
        // When hosted in the reader, the reader is told the chapter is now subscribed. Any other
        // host activity is closed.
        if (fragment.readerActivity != null) {
            fragment.readerActivity.onChapterSubscribed(fragment.chapter);
        } else {
            fragment.getActivity().finish();
        }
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
}
