package com.bravedor.reader.app.ui;

import android.content.DialogInterface;

import com.bravedor.reader.util.BookDao;

class AddToShelfClickListener implements DialogInterface.OnClickListener {

    final ReaderActivity activity;

    AddToShelfClickListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The book is marked as on the shelf and the UI refreshed before the reader closes.
        BookDao.sync(activity.activity);
        activity.book.setIsBookShelf(true);
        activity.refreshUi();
        activity.finish();
    }
}
