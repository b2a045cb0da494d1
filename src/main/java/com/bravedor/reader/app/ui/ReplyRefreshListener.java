/*
 * Pull-to-refresh handler for the reply list: each pull calls reloadReplies, and RepliesCallback's
 * onFinish later calls onRefreshComplete to end the refresh state.
 */
package com.bravedor.reader.app.ui;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class ReplyRefreshListener implements OnRefreshListener<ListView> {
    final ReplyActivity activity;

    ReplyRefreshListener(ReplyActivity replyActivity) {
        activity = replyActivity;
    }

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.reloadReplies();
	}
}
