/*
 * Starts the chapter purchase through subscribeChapter, which checks login and network before
 * sending the request.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

/**
* 立即订阅
*/
class SubscribeClickListener implements View.OnClickListener {
    final ChapterSubscribeFragment fragment;

    SubscribeClickListener(ChapterSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.subscribeChapter();
    }
}
