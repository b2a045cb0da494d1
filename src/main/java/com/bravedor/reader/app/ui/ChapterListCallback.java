package com.bravedor.reader.app.ui;

import com.bravedor.reader.load.LoadListener;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.util.CommonUtils;

import java.util.List;

/**
 * Handles the loaded chapter list and chooses the chapter to open.
 */
class ChapterListCallback implements LoadListener<List<BookChapter>> {

    final ReaderActivity activity;

    ChapterListCallback(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onLoaded(List<BookChapter> result) {
        if (!CommonUtils.isEmpty(result)) {
            activity.chapterLoader.finish();
            activity.chapters = result;
            activity.chapterItems = activity.chapterService.getChapters();
            // An already chosen chapter is kept. Otherwise the order is an explicit chapterId
            // above 0, then the book's saved cid above 0, then the first chapter.
            if (activity.currentChapter == null) {
                if (activity.chapterId > 0) {
                    activity.currentChapter = activity.chapterService.getChapter(activity.chapterId);
                } else if (activity.book != null && activity.book.getCid() != null && activity.book.getCid() > 0) {
                    activity.currentChapter = activity.chapterService.getChapter(activity.book.getCid());
                } else {
                    activity.currentChapter = activity.chapterItems.get(0);
                }
            }
            activity.initPager();
            activity.updateInfo();
            activity.showChapter(activity.currentChapter);
            activity.onChapterReady();
        } else {
            // A null or empty list hides loading and calls access$2100 with null. The pager is
            // left untouched.
            activity.hideLoading();
            ReaderActivity.access$2100(activity, null);
        }
    }
}
