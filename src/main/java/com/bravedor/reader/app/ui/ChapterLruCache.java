package com.bravedor.reader.app.ui;

import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.util.LogUtils;

class ChapterLruCache extends android.support.v4.util.LruCache<Long, BookChapter> {

    public ChapterLruCache() {
        super(5);
    }

    @Override
	protected void entryRemoved(boolean flag, Long id, BookChapter chapter, BookChapter chapter1) {
            super.entryRemoved(flag, id, chapter, chapter1);
            // When flag is true, the size is logged and the chapter's pages are set to null.
            if (flag) {
                LogUtils.debug((new StringBuilder("size ")).append(size()).toString());
                chapter.pages = null;
            }
    }
}
