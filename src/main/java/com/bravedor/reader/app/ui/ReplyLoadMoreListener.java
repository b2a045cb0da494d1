package com.bravedor.reader.app.ui;

class ReplyLoadMoreListener implements com.a.a.a.j {
    final ReplyActivity activity;

    ReplyLoadMoreListener(ReplyActivity replyActivity) {
        activity = replyActivity;
    }

	@Override
	public void a() {
        // Fetches activity.page unless listView.isRefreshing() returns true.
        if (!activity.listView.isRefreshing()) {
            activity.loadReplies(activity.page);
        }
	}
}
