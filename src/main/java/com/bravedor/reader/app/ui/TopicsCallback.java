/*
 * Handles the reply to one comment-page request and writes the outcome into CommentFragment. A
 * success replaces or extends the topics and moves the fragment's page on. While the list is
 * empty, an error response turns the status view into a prompt to post the first comment, and an
 * HTTP failure shows the error there. onStart shows the empty view for an empty list, and onFinish
 * hides it and ends the refresh state.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.util.Log;

import com.bravedor.reader.model.Topic;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.TopicsResonse;
import com.bravedor.reader.response.base.Response;

import java.util.List;

import cz.msebera.android.httpclient.Header;

class TopicsCallback extends JsonResponseHandler {
	/**
	 * Page this request asked for; page 1 replaces the topics and any later page appends to them.
	 */
	private final int page;
	final CommentFragment fragment;

	TopicsCallback(CommentFragment fragment, Context context, Class responseClass, int page) {
		super(context, responseClass);
		this.fragment = fragment;
		this.page = page;
	}

	@Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		if (fragment.showToastOnNoNetwork()) {
			fragment.statusView.showError(statusCode, throwable);
		}
	}

	/**
	 * 无评论处理
	 */
	public void handleEmpty(TopicsResonse response) {
		super.onError(response);
		if (fragment.showToastOnNoNetwork()) {
			fragment.setEmptyText("暂无评论");
			fragment.statusView.setButtonText("快来抢沙发");
			fragment.statusView.showButton();
			// The button opens AddCommentActivity through AddCommentClickListener, passing the
			// fragment's book, chapter and title.
			fragment.statusView.setOnButtonClickListener(new AddCommentClickListener(TopicsCallback.this));
		}
	}


	@Override
	public void onResult(Response response) {
		handleTopics((TopicsResonse) response);
	}

	/**
	 * 获取评论
	 */
	public void handleTopics(TopicsResonse response) {
		super.onResult(response);
		Log.i("VVVV", "字符串：" + response.toString());
		List<Topic> list = response.getData();
		// A first-page reply replaces the topics and re-attaches the load-more listener and
		// footer, which an earlier load may have removed at the end of the data.
		if (page == 1) {
			fragment.topics = list;
			fragment.listView.resetFooter();
			fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
			fragment.listView.showLoadMoreFooter();
			fragment.adapter.setData(fragment.topics);
		} else {
			fragment.adapter.addData(list);
		}
		// For example, a reply to page 3 sets page to 4, which CommentLoadMoreListener requests
		// next.
		fragment.page = page + 1;

		// Show tip if no more data.
		if (fragment.topics.size() >= response.getTotal()) {
			// Once the topics reach the server's total, the no-more footer shows and load-more is
			// detached.
			fragment.listView.showNoMoreFooter();
			fragment.listView.setOnLastItemVisibleListener(null);
		}

		fragment.adapter.notifyDataSetChanged();
	}

	@Override public void onError(Response response) {
		handleEmpty((TopicsResonse) response);
	}

	@Override public void onStart() {
		super.onStart();
		// The empty view shows whenever no rows exist, even during a pull-to-refresh.
		if (fragment.adapter.isEmpty()) {
			fragment.showEmptyView();
		}
	}

	@Override public void onFinish() {
		super.onFinish();
		fragment.listView.onRefreshComplete();
		fragment.hideEmptyView();
	}
}
