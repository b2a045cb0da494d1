package com.bravedor.reader.app.ui;

import android.support.v4.app.Fragment;

import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.model.Page;

class ReaderPagerAdapter extends android.support.v4.app.ac {
    final ReaderActivity activity;

    public ReaderPagerAdapter(ReaderActivity readeractivity) {
            super(readeractivity.activity.f());
            activity = readeractivity;
    }

    @Override
    public int a(Object obj) {
            return -2;
    }

    @Override
    public Fragment a(int i) {
            // A Page item gets a page fragment; anything else is cast to BookChapter, and any
            // other type throws ClassCastException.
            Object obj = activity.pageItems.get(i);
                if (obj instanceof Page) {
                    return BookPageFragment.newInstance((Page)obj);
                } else {
                    BookChapter bookchapter = (BookChapter)obj;
                    // With no cached status for the chapter id, -1 is passed.
                    Integer integer = (Integer)activity.chapterStatusCache.a(bookchapter.id);
                    BaseFragment basefragment = ChapterSubscribeFragment.newInstance(integer != null ? ((int) (integer.intValue()))
                    : -1, bookchapter);
                    return basefragment;
                }
    }

    @Override
    public int b() {
             // The count stays 0 until both pageSource and pageItems are set.
             if (activity.pageSource != null && activity.pageItems != null) {
                 return activity.pageItems.size();
             }
             return 0;
    }
}
