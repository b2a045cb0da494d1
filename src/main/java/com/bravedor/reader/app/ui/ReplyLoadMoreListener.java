package com.bravedor.reader.app.ui;

class ReplyLoadMoreListener implements com.a.a.a.j {
    final ReplyActivity activity;

    ReplyLoadMoreListener(ReplyActivity replyactivity) {
        activity = replyactivity;
    }

	@Override
	public void a() {
        // Fetches activity.page unless listView.j() returns true.
        if (!activity.listView.j()) {
            activity.loadReplies(activity.page);
        }
	}
}
