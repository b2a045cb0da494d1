/*
 * Scrolls the guide list back to its top when the floating button is tapped.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.ListView;

class ScrollToTopListener implements View.OnClickListener {
    final BookGuideFragment fragment;

    ScrollToTopListener(BookGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ListView actualListView = fragment.listView.getRefreshableView();
        int pos = actualListView.getFirstVisiblePosition();
        // At position 0 nothing happens. Past 3, the list jumps to row 3 first so the smooth
        // scroll stays short; for example, from row 10 it jumps to 3 and then glides to 0.
        if (pos > 0) {
            if (pos > 3) {
                actualListView.setSelection(3);
            }
            actualListView.smoothScrollToPosition(0);
        }
    }
}
