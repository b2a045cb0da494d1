/*
 * Reloads the topic list from page 1 through owner.refresh() when the user pulls to refresh; the
 * rows are replaced once the reply arrives.
 */
package com.bravedor.reader.uiupdate;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class HuiFuRefreshListener implements OnRefreshListener {
    final HuiFuFragment owner;

    HuiFuRefreshListener(HuiFuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        owner.refresh();
    }
}
