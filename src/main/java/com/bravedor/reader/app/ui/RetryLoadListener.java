/*
 * Retry button on the network error page. It hides the status view and asks the reader activity to
 * open the same chapter again by id.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

/**
* 重新加载资源
*/
class RetryLoadListener implements View.OnClickListener {
    final ChapterSubscribeFragment fragment;

    RetryLoadListener(ChapterSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.statusView.hide();
        fragment.readerActivity.openChapterById(fragment.chapter.id);
    }
}
