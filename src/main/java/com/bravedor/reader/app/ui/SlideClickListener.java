package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.BookOpener;

import java.util.List;

class SlideClickListener implements android.view.View.OnClickListener {

    final RecommendFragment fragment;
    private final List books;

    SlideClickListener(RecommendFragment recommendfragment, List list) {
        super();
        fragment = recommendfragment;
        books = list;
    }

    @Override
    public void onClick(View view) {
            // Always opens the first book of the list given at construction, so the list must not
            // be empty.
            BookOpener.openBook(fragment.activity, ((SBook)books.get(0)).id, ((SBook)books.get(0)).booktitle);
    }

}
