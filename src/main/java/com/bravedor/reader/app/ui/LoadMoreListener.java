package com.bravedor.reader.app.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Fires on the last visible item and asks for the stored next page, but not while listView.isRefreshing()
 * returns true.
 */
class LoadMoreListener implements OnLastItemVisibleListener {

    final BookRecordActivity activity;

    LoadMoreListener(BookRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (!activity.listView.isRefreshing()) {
            BookRecordActivity.callLoadPage(activity, activity.page);
        }
    }
}
