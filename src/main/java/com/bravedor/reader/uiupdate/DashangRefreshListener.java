/*
 * Restarts the reward record list from page 1 through owner.refresh() when the user pulls to
 * refresh; the rows are replaced once the page-1 reply arrives.
 */
package com.bravedor.reader.uiupdate;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class DashangRefreshListener implements OnRefreshListener {
    final DashangFragment owner;

    DashangRefreshListener(DashangFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        owner.refresh();
    }
}
