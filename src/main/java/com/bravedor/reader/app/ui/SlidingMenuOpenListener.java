/*
 * Loads related books when the sliding menu opens, but only while relatedBooks is null or empty,
 * so a filled list is not fetched again.
 */
package com.bravedor.reader.app.ui;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.bravedor.reader.util.CommonUtils;

class SlidingMenuOpenListener implements SlidingMenu.OnOpenListener {

    final ReaderActivity activity;

    SlidingMenuOpenListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        if (CommonUtils.isEmpty(activity.relatedBooks)) {
            activity.loadRelatedBooks();
        }
    }
}
