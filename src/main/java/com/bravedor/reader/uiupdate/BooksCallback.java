/*
 * Handles one ranking page requested by RankingMoreFragment.loadPage. onStart shows the empty view
 * only for a load that isn't a pull-to-refresh on an empty list. onResult replaces the data for
 * page 1 or appends it for later pages, then advances currentPage. Once the held count reaches the
 * server total, onResult switches to the no-more footer. onFinish ends the refresh indicator after
 * success or failure.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;

import java.util.List;

import cz.msebera.android.httpclient.Header;

class BooksCallback extends JsonResponseHandler<BooksResponse> {
	final RankingMoreFragment owner;
	/**
	 * The page this request asked for; it decides whether the data replaces or is appended, and
	 * what the next page number is.
	 */
	private final int page;

	BooksCallback(RankingMoreFragment owner, Context context,
			Class responseClass, int page) {
		super(context, responseClass);
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		if (owner.showToastOnNoNetwork()) {
			owner.statusView.showError(statusCode, throwable);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		owner.listView.onRefreshComplete();
		owner.hideEmptyView();
		owner.hideEmptyView();
	}

	@Override
	public void onResult(BooksResponse result) {
		super.onResult(result);
		List<SBook> list = result.getData();
		int total = result.getTotal();
		owner.topButton.setVisibility(total > 50 ? View.VISIBLE : View.GONE);
		// Page 1 starts over: it reattaches the last-item listener and the load-more footer, which
		// a finished earlier list may have removed.
		if (page == 1) {
			owner.books = list;
			owner.listView.showLoadMoreFooter();
			owner.listView.setOnLastItemVisibleListener(owner.lastItemListener);
			owner.listView.resetFooter();
			owner.adapter.setData(owner.books);
		} else {
			owner.adapter.addData(list);
		}
		owner.currentPage = page + 1;
		// For example, a total of 45 with 45 books held detaches the last-item listener, so no
		// further page is requested.
		if (owner.books.size() >= total) {
			owner.listView.showNoMoreFooter();
			owner.listView.setOnLastItemVisibleListener(null);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!owner.listView.isRefreshing() && owner.adapter.isEmpty())
			owner.showEmptyView();
	}
}
