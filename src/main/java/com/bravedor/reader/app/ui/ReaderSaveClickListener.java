package com.bravedor.reader.app.ui;

import android.view.View;

class ReaderSaveClickListener implements android.view.View.OnClickListener {
    final ReaderActivity activity;

    ReaderSaveClickListener(ReaderActivity readeractivity) {
        super();
        activity = readeractivity;
    }

    @Override
    public void onClick(View view) {
            // The panel is dismissed first, then the activity's dismiss handling runs; the clicked
            // view is ignored.
            activity.menuPanel.dismiss();
            activity.handleMenuDismiss();
    }
}
