package com.bravedor.reader.app.ui;

import android.support.v4.app.Fragment;

import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.model.Page;

class ReaderPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final ReaderActivity activity;

    public ReaderPagerAdapter(ReaderActivity readeractivity) {
            super(readeractivity.activity.getSupportFragmentManager());
            activity = readeractivity;
    }

    @Override
    public int getItemPosition(Object obj) {
            return -2;
    }

    @Override
    public Fragment getItem(int i) {
            // A Page item gets a page fragment; anything else is cast to BookChapter, and any
            // other type throws ClassCastException.
            Object obj = activity.pageList.get(i);
                if (obj instanceof Page) {
                    return BookPageFragment.newInstance((Page)obj);
                } else {
                    BookChapter bookchapter = (BookChapter)obj;
                    // With no cached status for the chapter id, -1 is passed.
                    Integer integer = (Integer)activity.chapterPositions.get(bookchapter.id);
                    BaseFragment basefragment = ChapterSubscribeFragment.newInstance(integer != null ? ((int) (integer.intValue()))
                    : -1, bookchapter);
                    return basefragment;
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
