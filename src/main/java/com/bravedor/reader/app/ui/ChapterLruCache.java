package com.bravedor.reader.app.ui;

import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.util.LogUtils;

class ChapterLruCache extends android.support.v4.util.LruCache<Long, BookChapter> {

    public ChapterLruCache() {
        super(5);
    }

    @Override
	protected void entryRemoved(boolean evicted, Long id, BookChapter chapter, BookChapter newChapter) {
            super.entryRemoved(evicted, id, chapter, newChapter);
            // When evicted is true, the size is logged and the chapter's pages are set to null.
            if (evicted) {
                LogUtils.debug((new StringBuilder("size ")).append(size()).toString());
                chapter.pages = null;
            }
    }
}
