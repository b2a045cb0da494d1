/*
 * Loads the comment page named by the fragment's page field once the last row shows, unless a
 * pull-to-refresh is already running.
 */
package com.bravedor.reader.app.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class CommentLoadMoreListener implements OnLastItemVisibleListener {

    final CommentFragment fragment;

    CommentLoadMoreListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onLastItemVisible() {
        if (!fragment.listView.isRefreshing()) {
            fragment.loadPage(fragment.page);
        }
    }
}
