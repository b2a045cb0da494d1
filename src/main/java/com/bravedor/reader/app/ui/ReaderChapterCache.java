package com.bravedor.reader.app.ui;

import com.bravedor.reader.model.BookChapter;

class ReaderChapterCache extends ChapterLruCache {

    final ReaderActivity activity;

    ReaderChapterCache(ReaderActivity ra) {
        super();
        activity = ra;
    }

    @Override
    protected void a(boolean flag, Long long1, BookChapter bookchapter, BookChapter bookchapter1) {
            // The parent handling runs first; pagerAdapter.c() is skipped while the adapter is
            // still null.
            super.a(flag, long1, bookchapter, bookchapter1);
            if (activity.pagerAdapter != null)
                activity.pagerAdapter.c();
    }
}
