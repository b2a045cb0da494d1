/*
 * Handles one page of replies for ReplyActivity. Page 1 replaces the list and re-arms load-more,
 * while later pages are appended. After each non-empty page activity.page moves on, and once the
 * held replies reach the server total the footer shows no more and load-more is detached. onFinish
 * ends the pull-to-refresh state.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.response.ReplysResonse;
import com.bravedor.reader.util.CommonUtils;

import java.util.List;

import cz.msebera.android.httpclient.Header;

class RepliesCallback extends JsonResponseHandler<ReplysResonse> {
    final ReplyActivity activity;
    /**
     * The page this request asked for, which decides between replace and append and sets the next
     * page.
     */
    private final int page;

    RepliesCallback(ReplyActivity replyActivity, Context context,
            Class<ReplysResonse> responseClass, int page) {
        super(context, responseClass);
        activity = replyActivity;
        this.page = page;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content,
            Throwable error) {
        super.onFailure(statusCode, headers, content, error);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.replyAdapter.isEmpty();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.listView.onRefreshComplete();
    }

	@Override
    public void onResult(ReplysResonse response) {
        super.onResult(response);
        List<Reply> replies = response.getData();
        if (!(CommonUtils.isEmpty(replies))) {
            // The count label is rewritten only when the server total differs from the topic's
            // stored reply count.
            if (response.getTotal() != activity.topic.replyCount) {
            	activity.replyCountView.setText("("
                        + response.getTotal() + ")");
            }
            // Page 1 swaps in the new list and hands it to the adapter. It resets the footer and
            // reattaches dataListener, which a previous load may have removed on reaching the end.
            if (page == 1) {
            	activity.replies = replies;
                activity.listView.resetFooter();
                activity.listView.setOnLastItemVisibleListener(activity.dataListener);
                activity.listView.showLoadMoreFooter();
                activity.replyAdapter.setData(activity.replies);
            } else {
            	activity.replyAdapter.addData(replies);
            }
            // For example, loading page 2 sets the next page to 3. An empty result skips this
            // whole block, so the page and footer stay as they were.
            activity.page = page + 1;
            // For example, with 20 replies held and a total of 20, further loading is turned off.
            if (activity.replies.size() >= response.getTotal()) {
            	activity.listView.showNoMoreFooter();
            	activity.listView.setOnLastItemVisibleListener(null);
            }
        }
    }
}
