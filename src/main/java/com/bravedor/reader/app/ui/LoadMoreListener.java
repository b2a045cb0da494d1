package com.bravedor.reader.app.ui;

import com.a.a.a.j;

/**
 * Fires on the last visible item and asks for the stored next page, but not while listView.isRefreshing()
 * returns true.
 */
class LoadMoreListener implements j {

    final BookRecordActivity activity;

    LoadMoreListener(BookRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (!activity.listView.isRefreshing()) {
            BookRecordActivity.callLoadPage(activity, activity.page);
        }
    }
}
