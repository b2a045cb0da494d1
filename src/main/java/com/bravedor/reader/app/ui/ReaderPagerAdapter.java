/*
 * Supplies the reader's pager with one fragment per entry of the activity's pageList. A Page
 * becomes a BookPageFragment, and any other entry is treated as a BookChapter and gets a
 * ChapterSubscribeFragment.
 */
package com.bravedor.reader.app.ui;

import android.support.v4.app.Fragment;

import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.model.Page;

class ReaderPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final ReaderActivity activity;

    public ReaderPagerAdapter(ReaderActivity readerActivity) {
            super(readerActivity.activity.getSupportFragmentManager());
            activity = readerActivity;
    }

    @Override
    public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged discard and recreate all page
            // fragments, and the menu and cache listeners rely on this to redraw pages.
            return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
            Object item = activity.pageList.get(position);
                if (item instanceof Page) {
                    return BookPageFragment.newInstance((Page)item);
                } else {
                    BookChapter chapter = (BookChapter)item;
                    // A chapter with no entry in chapterPositions passes -1 to its subscribe
                    // fragment.
                    Integer status = activity.chapterPositions.get(chapter.id);
                    return ChapterSubscribeFragment.newInstance(status != null ? status.intValue()
                    : -1, chapter);
                }
    }

    @Override
    public int getCount() {
             // The count stays 0 until both loadedChapters and pageList are set.
             if (activity.loadedChapters != null && activity.pageList != null) {
                 return activity.pageList.size();
             }
             return 0;
    }
}
