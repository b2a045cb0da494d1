/*
 * Applies one page of book search results to ChoiceSearchFragment. A page-1 reply replaces the
 * results, writes the count header and arms load-more, while later pages are appended. pageIndex
 * becomes the next page, and paging stops once owner.books reaches the reported total. An error
 * reply shows a not-found header and a toast instead.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.base.Response;

import java.util.List;

import cz.msebera.android.httpclient.Header;

class SearchResultCallback extends JsonResponseHandler {
    final ChoiceSearchFragment owner;
    private final int page;

    SearchResultCallback(ChoiceSearchFragment owner,
                         Context context, Class clazz, int page) {
        super(context, clazz);
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
    }

    /**
     * Error path: writes the not-found header with the keyword, calls the fragment's onPostInit
     * hook and shows a toast.
     */
    public void handleBooksResponse(BooksResponse response) {
        super.onError(response);
        owner.refreshHeadText.setText("未找到“"+owner.keyword+"”相关作品");
        owner.onPostInit();
        owner.showToast("搜索不到\""+owner.keyword+"\"相关书籍");
    }

    @Override
    public void onResult(Response response) {
        handleBooksPage((BooksResponse) response);
    }

    public void handleBooksPage(BooksResponse response) {
        super.onResult(response);
        List<SBook> books = response.getData();
        if (page == 1) {
            owner.books = books;
            owner.resultList.resetFooter();
            // The header reports the server's total, not the number of rows on this page.
            owner.refreshHeadText.setText("找到“"+owner.keyword+"”相关作品"+response.getTotal()+"部");
            owner.resultList.setOnLastItemVisibleListener(owner.loadMoreListener);
            owner.resultAdapter.setData(owner.books);
        } else {
            owner.resultAdapter.addData(books);
        }
        owner.pageIndex = page + 1;
        // For example, 30 books against a total of 30 shows the no-more footer and removes
        // load-more.
        if (owner.books.size() >= response.getTotal()) {
            owner.resultList.showNoMoreFooter();
            owner.resultList.setOnLastItemVisibleListener(null);
        }
    }

    @Override
    public void onError(Response errorResponse) {
        handleBooksResponse((BooksResponse) errorResponse);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the empty view only when no results are on screen, so a load-more keeps the
        // current rows visible.
        if (owner.resultAdapter.isEmpty()) {
            owner.showEmptyView();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.resultList.onRefreshComplete();
        owner.hideEmptyView();
    }
}
