package com.bravedor.reader.app.ui;

import com.bravedor.reader.model.BookChapter;

class ReaderChapterCache extends ChapterLruCache {

    final ReaderActivity activity;

    ReaderChapterCache(ReaderActivity ra) {
        super();
        activity = ra;
    }

    @Override
    protected void entryRemoved(boolean flag, Long long1, BookChapter bookchapter, BookChapter bookchapter1) {
            // The parent handling runs first; pageAdapter.notifyDataSetChanged() is skipped while
            // the adapter is still null.
            super.entryRemoved(flag, long1, bookchapter, bookchapter1);
            if (activity.pageAdapter != null)
                activity.pageAdapter.notifyDataSetChanged();
    }
}
