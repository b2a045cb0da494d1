package com.bravedor.reader.uiupdate;

import android.view.View;

import com.bravedor.reader.db.SBook;

class DeleteBookClickListener implements View.OnClickListener {

    final BookShelfFragment owner;

    DeleteBookClickListener(BookShelfFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        SBook book = (SBook) v.getTag();
        owner.refreshListView.closeOpenedItem();
        // The book is removed locally first, so the row disappears even when offline or logged
        // out; the server delete depends on deleteFromServer's conditions.
        owner.books.remove(book);
        owner.refreshBookCount();
        owner.bookAdapter.setData(owner.books);
        // The shelf is empty now, so show the prompt.
        if (owner.books.size() == 0) {
            owner.headerLayout.setVisibility(View.VISIBLE);
            owner.emptyImage.setVisibility(View.VISIBLE);
            owner.emptyButton.setVisibility(View.VISIBLE);
            owner.emptyText.setVisibility(View.VISIBLE);

        }
        long bookId = book.getId();
        //delbook
        owner.deleteFromServer(bookId);
    }

}
