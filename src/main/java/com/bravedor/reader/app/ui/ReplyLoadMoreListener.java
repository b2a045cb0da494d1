/*
 * Runs when the last list item becomes visible and asks ReplyActivity for the page in
 * activity.page, which RepliesCallback advances after each non-empty page.
 */
package com.bravedor.reader.app.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class ReplyLoadMoreListener implements OnLastItemVisibleListener {
    final ReplyActivity activity;

    ReplyLoadMoreListener(ReplyActivity replyActivity) {
        activity = replyActivity;
    }

	@Override
	public void onLastItemVisible() {
        // Fetches activity.page unless listView.isRefreshing() returns true.
        if (!activity.listView.isRefreshing()) {
            activity.loadReplies(activity.page);
        }
	}
}
