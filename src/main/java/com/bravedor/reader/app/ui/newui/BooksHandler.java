/*
 * Receives one page of the library request for BookLibraryFragment. On success, page 1 replaces
 * the list and turns on loading more, while later pages are appended. Either way owner.page moves
 * on by one, and the footer switches to "no more" once the total is reached. onStart and onFinish
 * show and hide the empty view and end the pull-to-refresh indicator.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;

import java.util.List;

import cz.msebera.android.httpclient.Header;

class BooksHandler extends com.bravedor.reader.api.JsonResponseHandler<BooksResponse> {

	final BookLibraryFragment owner;

	/**
	 * Fixed when the request is made, so the response knows whether to replace or append, however
	 * late it arrives.
	 */
	private final int page;

	BooksHandler(BookLibraryFragment bookLibraryFragment, Context context,
                 Class<BooksResponse> responseClass, int page) {
		super(context, responseClass);
		owner=bookLibraryFragment;
		this.page = page;
	}

	@Override
    public void onParsed(int statusCode, Header[] headers, String content,
                          BooksResponse resp) {
		super.onParsed(statusCode, headers, content, resp);

		if (page == 1 && resp.getResult()
				& owner.categoryFilter == 0 && owner.orderFilter == 0
				&& owner.statusFilter == 0 && owner.wordCountFilter == 0
				&& owner.finishedFilter == 0 && owner.updateFilter == 0) {
		}
	}

    
	@Override
	public void onFailure(int statusCode, Header[] headers, String content,
			Throwable error) {
		super.onFailure(statusCode, headers, content,
				error);
		
		// The error view appears only while no books are shown; otherwise the list already on
		// screen stays.
		if (owner.showToastOnNoNetwork()) {
			owner.statusView.showError(statusCode, error);
		}
	}

	@Override
	public void onResult(BooksResponse resp) {
		super.onResult(resp);		
		List<SBook> books = resp.getData(); //当前页的列表数据
		int total = resp.getTotal();
		
		// The back-to-top button shows only when the server reports more than 50 books.
		owner.backToTopButton.setVisibility((total > 50 ? View.VISIBLE : View.GONE));

		if (page == 1) { //新数据
			owner.books = books;
			owner.adapter.setData(owner.books);
			owner.listView.resetFooter();
			owner.listView.setOnLastItemVisibleListener(owner.loadMoreListener);
			owner.listView.showLoadMoreFooter();
		} else {
			owner.adapter.addData(books);
		}
		// For example, loading page 2 sets the next request to page 3.
		owner.page = page + 1;
		// Once every book is loaded, removing the listener stops any further page request when the
		// last row shows.
		if (owner.books.size() >= total) { //已加载全部数据
			owner.listView.showNoMoreFooter();
			owner.listView.setOnLastItemVisibleListener(null);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The empty view appears only for a load that is not a pull-to-refresh and only over an
		// empty list. onFinish hides it in every case.
		if (!owner.listView.isRefreshing() && owner.showToastOnNoNetwork()) 
			owner.showEmptyView();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		owner.listView.onRefreshComplete();
		owner.hideEmptyView();
	}

}
