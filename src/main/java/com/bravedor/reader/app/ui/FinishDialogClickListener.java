/*
 * Dialog button handler that closes the ReaderActivity whichever button was pressed, since which
 * is not checked.
 */
package com.bravedor.reader.app.ui;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {

    final ReaderActivity activity;

    FinishDialogClickListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
