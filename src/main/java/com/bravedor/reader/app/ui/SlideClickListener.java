/*
 * Opens the first book of the slide list captured at construction, whatever view was clicked. The
 * list must be non-empty; showRecommend builds the slide only from a non-empty list.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.BookOpener;

import java.util.List;

class SlideClickListener implements android.view.View.OnClickListener {

    final RecommendFragment fragment;
    private final List<SBook> books;

    SlideClickListener(RecommendFragment recommendFragment, List<SBook> slideBooks) {
        super();
        fragment = recommendFragment;
        books = slideBooks;
    }

    @Override
    public void onClick(View view) {
            BookOpener.openBook(fragment.activity, books.get(0).id, books.get(0).booktitle);
    }

}
