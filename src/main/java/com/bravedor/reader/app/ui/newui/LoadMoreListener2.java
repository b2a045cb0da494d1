/*
 * Requests the stored next page when the last row becomes visible. It does nothing while a refresh
 * is running, so a page-1 reload and a next-page load are not sent together.
 */
package com.bravedor.reader.app.ui.newui;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class LoadMoreListener2 implements OnLastItemVisibleListener {
    final BookCommentsFragment owner;

    LoadMoreListener2(BookCommentsFragment bookCommentsFragment) {
        this.owner = bookCommentsFragment;
    }

    @Override
    public void onLastItemVisible() {
        if (!this.owner.listView.isRefreshing()) {
            this.owner.loadComments(this.owner.page);
        }
    }
}
