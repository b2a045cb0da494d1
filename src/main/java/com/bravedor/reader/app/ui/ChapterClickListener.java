package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.view.ItemClickListener;

class ChapterClickListener implements ItemClickListener {

    final ReaderActivity activity;

    ChapterClickListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        // The tag must hold the BookChapter. After it is handed on, the sliding menu shows the
        // content again.
        BookChapter selected = (BookChapter) v.getTag();
        activity.switchChapter(selected);
        activity.getSlidingMenu().showContent();
    }
}
