/*
 * Receives one page of the user's shelf from loadBooks and writes it into the fragment's shared
 * state: the books list, pageIndex, the adapter and the empty-shelf views. onResult and onError
 * cast the response and route it to onSuccess and onFail. A refreshing request replaces the list
 * and a load-more request appends to it. onFinish then uses the resulting list size to decide
 * whether recommendations appear and whether more pages may load.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.response.base.Response;
import com.bravedor.reader.util.CommonUtils;

class BookListCallback2 extends JsonResponseHandler {

    final BookShelfFragment owner;
    private final boolean refreshing;
    private final boolean loadMore;

    public void onFail(BooksResponse response) {
        super.onError(response);
        // The empty-prompt header is shown on failure only when the shelf has no books, so an
        // existing list stays as it is.
        if (owner.books.size() == 0) {
            owner.headerLayout.setVisibility(View.VISIBLE);
        }
        Log.i("VVVV", "onFail");
    }

    BookListCallback2(BookShelfFragment fragment, Context context, Class<BooksResponse> responseType,
                      boolean refreshing, boolean isLoadMore) {
        super(context, responseType);
        this.owner = fragment;
        this.refreshing = refreshing;
        this.loadMore = isLoadMore;
    }

    @Override
    public void showMessage(Message msg) {
    }

    @Override
    public void onResult(Response response) {
        onSuccess((BooksResponse) response);
    }

    public void onSuccess(BooksResponse response) {
        super.onResult(response);
        Log.i("VVVV", "onSuccess");
        owner.refreshListView.closeOpenedItem();
        owner.responseBooks = response.getData();
        if (refreshing) {
            owner.books.clear();
            owner.pageIndex = 1;
        }
        owner.books.addAll(owner.responseBooks);
        owner.bookAdapter.setData(owner.books);
        // pageIndex always points to the next page to request. For example, after a refresh it
        // ends at 2, so the next load-more asks for page 2.
        owner.pageIndex = owner.pageIndex + 1;

        if (owner.books.size() == 0) {
            owner.headerLayout.setVisibility(View.VISIBLE);
            owner.emptyImage.setVisibility(View.VISIBLE);
            owner.emptyButton.setVisibility(View.VISIBLE);
            owner.emptyText.setVisibility(View.VISIBLE);
        } else {
            owner.headerLayout.setVisibility(View.GONE);
            owner.emptyImage.setVisibility(View.GONE);
            owner.emptyButton.setVisibility(View.GONE);
            owner.emptyText.setVisibility(View.GONE);
        }

        // The load-more listener is attached only here, so paging starts after the first
        // successful page.
        owner.refreshListView.setOnLastItemVisibleListener(owner.loadMoreListener);
        // Sorting runs only when this page brought books, and it reorders the whole books list.
        if (!CommonUtils.isEmpty(owner.responseBooks)) {
            owner.sortBooks(owner.responseBooks, loadMore);
        }
    }

    @Override
    public void onError(Response response) {
        onFail((BooksResponse) response);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Only load-more requests, where refreshing is false, toggle the footer spinner here.
        if (!refreshing) {
            owner.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        owner.refreshListView.setVisibility(View.VISIBLE);
        if (!refreshing) {
            owner.loadingView.setVisibility(View.GONE);
        }

        super.onFinish();
        Log.i("VVVV", "onFinish");
        Log.i("VVVV", "onFinish" + owner.books.size());
        // With five or fewer books, recommendations are loaded and recommendShown is set, which
        // stops ListEndListener from requesting more pages. With six or more, the recommendation
        // views are hidden and paging stays open.
        if (owner.books.size() <= 5) {
            owner.showRecommend();
            owner.recommendShown = true;
        } else {
            owner.recommendShown = false;
            owner.recommendGrid.setVisibility(View.GONE);
            owner.recommendImage.setVisibility(View.GONE);
            owner.recommendText.setVisibility(View.GONE);
            owner.showErrorState();
        }
        owner.showContentState();
        owner.refreshListView.onRefreshComplete();

    }
}
