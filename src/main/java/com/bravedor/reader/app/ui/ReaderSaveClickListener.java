package com.bravedor.reader.app.ui;

import android.view.View;

class ReaderSaveClickListener implements android.view.View.OnClickListener {
    final ReaderActivity activity;

    ReaderSaveClickListener(ReaderActivity readerActivity) {
        super();
        activity = readerActivity;
    }

    @Override
    public void onClick(View view) {
            // The empty view is hidden first, then the current chapter is read again; the clicked
            // view is ignored.
            activity.emptyViewController.showContent();
            activity.reloadCurrent();
    }
}
