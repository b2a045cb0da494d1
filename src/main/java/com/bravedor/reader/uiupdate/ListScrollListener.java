/*
 * Allows pull-to-refresh only while the list is scrolled to the top. Once the first visible
 * position is 1 or more, for example 2 when the third row is topmost, the mode becomes DISABLED;
 * at position 0 it returns to PULL_FROM_START.
 */
package com.bravedor.reader.uiupdate;

import android.widget.AbsListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListScrollListener implements AbsListView.OnScrollListener {

    final BookShelfFragment owner;

    ListScrollListener(BookShelfFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 1) {
            owner.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            owner.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
