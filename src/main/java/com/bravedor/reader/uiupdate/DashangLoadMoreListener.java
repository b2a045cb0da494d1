/*
 * Loads the next page of reward records when the last row becomes visible, unless a
 * pull-to-refresh is running; pageIndex comes from the last handled reply.
 */
package com.bravedor.reader.uiupdate;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class DashangLoadMoreListener implements OnLastItemVisibleListener {
    final DashangFragment owner;

    DashangLoadMoreListener(DashangFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLastItemVisible() {
        if (!owner.listView.isRefreshing()) {
            owner.loadPage(owner.pageIndex);
        }
    }
}
