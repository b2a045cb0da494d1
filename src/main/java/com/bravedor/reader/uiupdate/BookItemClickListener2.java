/*
 * Handles a tap on a shelf row. The row's tag holds the book, which is put in SBookStore and then
 * opened in the reader. If the shelf record flags an update, the flag is cleared first and the
 * list is redrawn so the update tag disappears.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;

import com.bravedor.reader.data.cache.SBookStore;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;

class BookItemClickListener2 implements View.OnClickListener {

    final BookShelfFragment owner;

    BookItemClickListener2(BookShelfFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        SBook book = (SBook) v.getTag();
        SBookStore.put(book);
        long bookId = book.getId();
        boolean hasUpdate = false;
        BookCase bookCase = owner.bookCaseManager.getBookCase(bookId);
        if (bookCase != null) {
            // A null flag counts as no update.
            hasUpdate = (bookCase.getHasUpdate() != null) ? bookCase.getHasUpdate() : false;
        }
        if (hasUpdate) {
            owner.bookCaseManager.setHasUpdate(bookId, false);
            // 更新adapter 显示
            owner.refreshBookCount();
            owner.bookAdapter.notifyDataSetChanged();
        }
        BookShelfFragment.openReader(owner.activity, book);
    }

}
