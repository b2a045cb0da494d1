/*
 * Opens the book bound to the clicked view. The view's tag must hold an SBook, whose id and title
 * go to BookOpener together with the fragment's activity.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.BookOpener;

class RecommendBookClickListener implements android.view.View.OnClickListener {
    final RecommendFragment fragment;

    RecommendBookClickListener(RecommendFragment recommendFragment) {
        super();
        fragment = recommendFragment;
    }

    @Override
    public void onClick(View view)
    {
            SBook sbook = (SBook)view.getTag();
            BookOpener.openBook(fragment.activity, sbook.id, sbook.booktitle);
    }
}
