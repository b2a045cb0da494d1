/*
 * Handles one book-list response for the page and filter set captured when the request was made.
 * On success it replaces the list for page 1 or appends otherwise, then advances the fragment's
 * page. It switches the footer to no-more once the listed count reaches the server total. It also
 * caches the unfiltered first page, and it shows loading and error views only while the list is
 * empty.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;

import java.util.List;

import cz.msebera.android.httpclient.Header;

class BookListCallback extends JsonResponseHandler<BooksResponse> {

	final BookLibraryFragment library;
	private final int page;
	private final int cateId;
	private final int rankId;
	private final int updateId;
	private final int lenId;
	private final int statusId;
	private final int otherId;

	BookListCallback(BookLibraryFragment library, Context context,
			Class<BooksResponse> classType, int page, int cateId, int rankId,
			int updateId, int lenId, int statusId, int otherId) {
		super(context, classType);
		this.library = library;
		this.page = page;
		this.cateId = cateId;
		this.rankId = rankId;
		this.updateId = updateId;
		this.lenId = lenId;
		this.statusId = statusId;
		this.otherId = otherId;
	}

	@Override
	public void onParsed(int statusCode, Header[] headers, String responseBody,
			BooksResponse result) {
		super.onParsed(statusCode, headers, responseBody, result);
		// Only the unfiltered first page is cached
		if (page == 1 && result.getResult() && cateId == 0 && rankId == 0
				&& library.sort == 0 && updateId == 0 && lenId == 0
				&& statusId == 0 && otherId == 0) {
			// The raw body is stored, so loadLocalBooks later parses it back into a BooksResponse.
			ChoiceFragment.cache
					.put("BOOK_LIBRARY", responseBody);
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
		// A failure while books are already listed leaves them on screen with no error view.
		if (library.isNetworkRetryable()) {
			library.stateView.showError(statusCode, error);
		}
	}

	@Override
	public void onResult(BooksResponse result) {
		super.onResult(result);
		List<SBook> books = result.getData();
		int total = result.getTotal();
		// The scroll-to-top button appears only when the server reports more than 50 books.
		library.topButton.setVisibility(total > 50 ? View.VISIBLE : View.GONE);
		if (page == 1) {
			library.books = books;
			library.adapter.setData(library.books);
			library.listView.resetFooter();
			// A fresh page 1 re-attaches load-more, which may have been detached after an earlier
			// list ran out.
			library.listView.setOnLastItemVisibleListener(library.loadMoreListener);
			library.listView.showLoadMoreFooter();

		} else {
			library.adapter.addData(books);
		}
		// Example: after page 2 arrives, page becomes 3 for the next load-more.
		library.page = page + 1;
		// Example: with a total of 45 and 45 books listed, the no-more footer shows and load-more
		// stops.
		if (library.books.size() >= total) {
			library.listView.showNoMoreFooter();
			library.listView.setOnLastItemVisibleListener(null);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// A pull-to-refresh shows its own spinner, so the loading view is used only for a
		// non-refresh load onto an empty list.
		if (!library.listView.isRefreshing()
				&& library.isNetworkRetryable()) {
			library.showLoading();
		}

	}

	@Override
	public void onFinish() {
		super.onFinish();
		library.listView.onRefreshComplete();
		library.stateView.hide();
	}

}
