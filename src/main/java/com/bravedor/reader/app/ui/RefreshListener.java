/*
 * Pull-to-refresh handler that reloads the first page of order records, which OrderRecordCallback
 * then uses to replace the list.
 */
package com.bravedor.reader.app.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final BookRecordActivity owner;

    RefreshListener(BookRecordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        owner.loadFirstPage();
    }
}
