/*
 * Requests the next result page when the last row becomes visible and skips it during a
 * pull-to-refresh; pageIndex was set by the last SearchResultCallback reply.
 */
package com.bravedor.reader.uiupdate;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class SearchLoadMoreListener implements OnLastItemVisibleListener {
    final ChoiceSearchFragment owner;

    SearchLoadMoreListener(ChoiceSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLastItemVisible() {
        if (!owner.resultList.isRefreshing()) {
            owner.search(owner.pageIndex);
        }
    }
}
