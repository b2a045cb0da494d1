package com.bravedor.reader.app.ui;

import android.widget.ListView;

class ReplyRefreshListener implements com.a.a.a.l<ListView> {
    final ReplyActivity activity;

    ReplyRefreshListener(ReplyActivity replyActivity) {
        activity = replyActivity;
    }

	@Override
	public void a(com.a.a.a.e<ListView> refreshView) {
        // Refresh requests delegate entirely to the activity's reloadReplies.
        activity.reloadReplies();
	}
}
