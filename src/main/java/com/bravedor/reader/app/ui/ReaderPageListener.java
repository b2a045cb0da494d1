package com.bravedor.reader.app.ui;

import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.widget.PageActionListener;

/**
 * Forwards page gestures from the reader widget to the activity it was built with.
 */
class ReaderPageListener implements PageActionListener {
    final ReaderActivity activity;

    ReaderPageListener(ReaderActivity readeractivity) {
        super();
        activity = readeractivity;
    }

    @Override
    public void onCenterTap(int i) {
            activity.toggleMenu();
    }

    @Override
    public void onPrevious(int i) {
            // Gestures are ignored only while the current chapter is VIP and has no pages; a null
            // chapter or a non-VIP chapter always passes.
            if (activity.currentChapter == null
              || !activity.currentChapter.isVip
              || !CommonUtils.isEmpty(activity.currentChapter.pages))
            {
                // While the action bar shows, the tap only hides the menu and the page does not change.
                if (activity.getSupportActionBar().isShowing())
                {
                    activity.hideToolbar();
                } else
                if (i > 0)
                {
                    // 滚动页面
                    activity.pageView.setCurrentItem(i - 1, false);
                    activity.selectPageItem(i - 1);
                } else
                {
                    // Page 0 has no earlier page in this chapter, so move to the previous chapter.
                    activity.previousChapter();
                }
            }
    }

    @Override
    public void onNext(int i) {
            if (activity.currentChapter == null
              || !activity.currentChapter.isVip
              || !CommonUtils.isEmpty(activity.currentChapter.pages))
            {
                if (activity.getSupportActionBar().isShowing()) {
                    activity.hideToolbar();
                } else if (i < activity.pageAdapter.getCount() - 1) {
                    activity.pageView.setCurrentItem(i + 1, false);
                    activity.selectPageItem(i + 1);
                } else {
                    // Reached on the last index, e.g. 9 of 10 pages; when getCount() is 0, every index
                    // lands here.
                    activity.nextChapter();
                }
            }
    }

    @Override
    public void onOverscrollStart(int i) {
            if (activity.currentChapter == null
              || !activity.currentChapter.isVip
              || !CommonUtils.isEmpty(activity.currentChapter.pages))
            {
                // Only an overscroll at the first page changes chapter.
                if (i == 0)
                    activity.previousChapter();
            }
    }

    @Override
    public void onOverscrollEnd(int i) {
            if (activity.currentChapter == null
              || !activity.currentChapter.isVip
              || !CommonUtils.isEmpty(activity.currentChapter.pages))
                if (i == activity.pageAdapter.getCount() - 1)
                    activity.nextChapter();
    }
}
