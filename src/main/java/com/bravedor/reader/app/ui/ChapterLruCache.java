package com.bravedor.reader.app.ui;

import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.util.LogUtils;

class ChapterLruCache extends android.support.v4.f.g<Long, BookChapter> {

    public ChapterLruCache() {
        super(5);
    }

    @Override
	protected void a(boolean flag, Long id, BookChapter chapter, BookChapter chapter1) {
            super.a(flag, id, chapter, chapter1);
            // When flag is true, the size is logged and the chapter's pages are set to null.
            if (flag) {
                LogUtils.log((new StringBuilder("size ")).append(b()).toString());
                chapter.pages = null;
            }
    }
}
