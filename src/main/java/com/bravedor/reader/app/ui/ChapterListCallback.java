/*
 * Handles the loaded chapter list for ReaderActivity. A non-empty list shows the content, stores
 * the chapters and picks the chapter to open when none is current. It then rebuilds the pages,
 * fills the contents list and opens that chapter.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.load.LoadListener;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.util.CommonUtils;

import java.util.List;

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
            activity.emptyViewController.showContent();
            activity.chapters = result;
            // loadedChapters is read from chapterRepository, not taken from the passed list.
            activity.loadedChapters = activity.chapterRepository.getChapters();
            // The chapter is chosen in this order: startChapterId when above 0, then the book
            // case's saved cid when above 0, then the first loaded chapter. For example,
            // startChapterId 0 and cid 57 open chapter 57.
            if (activity.currentChapter == null) {
                if (activity.startChapterId > 0) {
                    activity.currentChapter = activity.chapterRepository.getChapter(activity.startChapterId);
                } else if (activity.bookCase != null && activity.bookCase.getCid() != null && activity.bookCase.getCid() > 0) {
                    activity.currentChapter = activity.chapterRepository.getChapter(activity.bookCase.getCid());
                } else {
                    activity.currentChapter = activity.loadedChapters.get(0);
                }
            }
            // Pages are rebuilt and refreshed before openChapter and syncPageList run.
            activity.rebuildPageList();
            activity.refreshPages();
            activity.initContentsList();
            activity.openChapter(activity.currentChapter);
            activity.syncPageList();
        } else {
            // A null or empty list hides loading and calls showEmptyIfMissing with null. The pager is
            // left untouched.
            activity.hideLoading();
            activity.showEmptyIfMissing(null);
        }
    }
}
