/*
 * Scrolls the contents list to its top or bottom, depending on the Boolean tag set by
 * ScrollButtonListener.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class ScrollToggleClickListener implements View.OnClickListener {

    final ReaderActivity activity;

    ScrollToggleClickListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean scrollTop = (Boolean) v.getTag();
        if (scrollTop) {
            // A long jump is first cut short with setSelection, so the smooth scroll covers only a
            // few rows. From position 40 it jumps to 3 and then glides to 0.
            if (activity.contentsList.getFirstVisiblePosition() > 3) {
                activity.contentsList.setSelection(3);
            }
            activity.contentsList.smoothScrollToPosition(0);
        } else {
            int last = activity.chapterListAdapter.getCount() - 1;
            int lastPosition = activity.contentsList.getLastVisiblePosition();
            if (last - lastPosition > 3) {
                // inc is the visible row count minus one. For last 99 with rows 50 to 60 visible,
                // inc is 10 and the jump goes to 86.
                int inc = lastPosition - activity.contentsList.getFirstVisiblePosition();
                activity.contentsList.setSelection(last - inc - 3);
            }
            activity.contentsList.smoothScrollToPosition(last);
        }
    }
}
