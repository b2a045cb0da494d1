/*
 * Item-click listener for a ContentsSlidingMenu's list. It reads the SBook at the clicked position
 * from the menu's adapter and opens it through BookOpener with that book's id and title.
 */
package com.bravedor.reader.widget;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.BookOpener;

class RelatedBookClickListener implements AdapterView.OnItemClickListener {
    final ContentsSlidingMenu menu;

    RelatedBookClickListener(ContentsSlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SBook book = menu.adapter.getItem(position);
        BookOpener.openBook(view.getContext(), book.id, book.booktitle);
    }
}
