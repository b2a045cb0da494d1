package com.bravedor.reader.app.ui;

import com.bravedor.reader.model.BookChapter;

class ReaderChapterCache extends ChapterLruCache {

    final ReaderActivity activity;

    ReaderChapterCache(ReaderActivity readerActivity) {
        super();
        activity = readerActivity;
    }

    @Override
    protected void entryRemoved(boolean evicted, Long chapterId, BookChapter oldChapter, BookChapter newChapter) {
            // The parent handling runs first; pageAdapter.notifyDataSetChanged() is skipped while
            // the adapter is still null.
            super.entryRemoved(evicted, chapterId, oldChapter, newChapter);
            if (activity.pageAdapter != null)
                activity.pageAdapter.notifyDataSetChanged();
    }
}
