/*
 * Dialog button handler that adds the current book to the shelf, marks the bookCase record as
 * shelved, rebuilds the options menu and closes the reader.
 */
package com.bravedor.reader.app.ui;

import android.content.DialogInterface;

class AddToShelfClickListener implements DialogInterface.OnClickListener {

    final ReaderActivity activity;

    AddToShelfClickListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.addToShelf();
        activity.bookCase.setIsBookShelf(true);
        activity.supportInvalidateOptionsMenu();
        // Runs for whichever button it is attached to, since which is not checked.
        activity.finish();
    }
}
