/*
 * Starts a download of the tapped book, by title and id, through the fragment's DownloadManager.
 * The book comes from the view's tag, and any opened row is closed first.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;

import com.bravedor.reader.db.SBook;

class DownloadClickListener implements View.OnClickListener {

    final BookShelfFragment owner;

    DownloadClickListener(BookShelfFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        SBook book = (SBook) v.getTag();
        owner.refreshListView.closeOpenedItem();
        owner.downloadManager.download(book.booktitle, book.id);
    }

}
