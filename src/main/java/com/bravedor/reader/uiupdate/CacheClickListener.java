/*
 * Opens the tapped book through BookOpener. The book comes from the view's tag set in
 * BookShelfViewHolder, and any opened row in the list is closed first.
 */
package com.bravedor.reader.uiupdate;

import android.util.Log;
import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.BookOpener;

class CacheClickListener implements View.OnClickListener {

    final BookShelfFragment owner;

    CacheClickListener(BookShelfFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        SBook book = (SBook) v.getTag();
        Log.i("VVVV", "" + book.id);
        owner.refreshListView.closeOpenedItem();
        BookOpener.openBook(owner.activity, book.id, book.booktitle);
    }

}
