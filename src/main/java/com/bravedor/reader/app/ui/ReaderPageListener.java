/*
 * Turns tap and overscroll events from the page view into page moves or chapter changes on
 * ReaderActivity. Each handler except the centre tap acts only when there is no current chapter,
 * when the chapter is not VIP, or when it already has pages, so a VIP chapter without pages
 * ignores them. A tap steps one page within the chapter and crosses into the neighbouring chapter
 * at either end. Overscroll on the first or last page does the same crossing.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.widget.PageActionListener;

class ReaderPageListener implements PageActionListener {
    final ReaderActivity activity;

    ReaderPageListener(ReaderActivity readerActivity) {
        super();
        activity = readerActivity;
    }

    @Override
    public void onCenterTap(int position) {
            // The centre tap toggles the menu whatever the chapter's VIP state.
            activity.toggleMenu();
    }

    @Override
    public void onPrevious(int position) {
            if (activity.currentChapter == null
              || !activity.currentChapter.isVip
              || !CommonUtils.isEmpty(activity.currentChapter.pages))
            {
                // While the action bar shows, the tap only hides the menu and the page does not change.
                if (activity.getSupportActionBar().isShowing())
                {
                    activity.hideToolbar();
                } else
                if (position > 0)
                {
                    // 滚动页面
                    activity.pageView.setCurrentItem(position - 1, false);
                    // smoothScroll false jumps without animation, and selectPageItem is then told
                    // the same index.
                    activity.selectPageItem(position - 1);
                } else
                {
                    activity.previousChapter();
                }
            }
    }

    @Override
    public void onNext(int position) {
            if (activity.currentChapter == null
              || !activity.currentChapter.isVip
              || !CommonUtils.isEmpty(activity.currentChapter.pages))
            {
                if (activity.getSupportActionBar().isShowing()) {
                    activity.hideToolbar();
                } else if (position < activity.pageAdapter.getCount() - 1) {
                    activity.pageView.setCurrentItem(position + 1, false);
                    activity.selectPageItem(position + 1);
                } else {
                    // Reached on the last index, e.g. 9 of 10 pages; when getCount() is 0, every index
                    // lands here.
                    activity.nextChapter();
                }
            }
    }

    @Override
    public void onOverscrollStart(int position) {
            if (activity.currentChapter == null
              || !activity.currentChapter.isVip
              || !CommonUtils.isEmpty(activity.currentChapter.pages))
            {
                // Only the first page reaches previousChapter; overscroll at any other position is
                // ignored.
                if (position == 0)
                    activity.previousChapter();
            }
    }

    @Override
    public void onOverscrollEnd(int position) {
            // Mirrors onOverscrollStart: only the last index, getCount() - 1, moves to the next
            // chapter.
            if (activity.currentChapter == null
              || !activity.currentChapter.isVip
              || !CommonUtils.isEmpty(activity.currentChapter.pages))
                if (position == activity.pageAdapter.getCount() - 1)
                    activity.nextChapter();
    }
}
