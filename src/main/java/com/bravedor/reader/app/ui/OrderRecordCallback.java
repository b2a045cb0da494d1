/*
 * Handles one page of order records for BookRecordActivity and remembers which page it requested.
 * Page 1 replaces the list and turns loading more back on, while later pages are appended. After
 * each success the owner's next page becomes requestPage plus one. Once owner.records reaches the
 * reported total, the no-more footer shows and the load-more listener is removed. Failures and
 * empty replies show an error or a message only while no rows are listed.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.OrderRecord;
import com.bravedor.reader.response.OrderRecordResponse;
import com.bravedor.reader.response.base.Response;

import java.util.List;

import cz.msebera.android.httpclient.Header;

class OrderRecordCallback extends JsonResponseHandler {

    final BookRecordActivity owner;
    private final int requestPage;

    OrderRecordCallback(BookRecordActivity owner, Context context, Class cls, int page) {
        super(context, cls);
        this.owner = owner;
        this.requestPage = page;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String message, Throwable e) {
        super.onFailure(statusCode, headers, message, e);
        // A failure shows the status code and exception only while the list is empty, so rows
        // already shown stay in place.
        if (owner.showToastOnNoNetwork()) {
            owner.statusView.showError(statusCode, e);
        }
    }

    /**
     * Handles error replies. The fixed message replaces the list area only when nothing is listed.
     */
    public void onRecordsEmptyCheck(OrderRecordResponse result) {
        super.onError(result);
        if (owner.showToastOnNoNetwork()) {
            owner.statusView.showMessage("暂无记录");
        }
    }

    @Override
    public void onResult(Response result) {
        onRecordsLoaded((OrderRecordResponse) result);
    }

    public void onRecordsLoaded(OrderRecordResponse result) {
        super.onResult(result);

        List<OrderRecord> records = result.getData();
        if (requestPage == 1) {
            // owner.records is assigned only from a page-1 reply.
            owner.records = records;
            owner.listView.resetFooter();
            owner.listView.setOnLastItemVisibleListener(owner.loadMoreListener);
            owner.listView.showLoadMoreFooter();
            owner.adapter.setData(owner.records);
        } else {
            owner.adapter.addData(records);
        }

        // For example, requestPage 1 sets page to 2, which LoadMoreListener then requests.
        owner.page = requestPage + 1;

        // Compares owner.records with the server's total. For example, 20 records and a total of
        // 20 show the no-more footer and stop further loading.
        if (owner.records.size() >= result.getTotal()) {
            owner.listView.showNoMoreFooter();
            owner.listView.setOnLastItemVisibleListener(null);
        }
    }

    @Override
    public void onError(Response result) {
        onRecordsEmptyCheck((OrderRecordResponse) result);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The empty view appears only when listView.isRefreshing() is false and nothing is listed.
        if (!owner.listView.isRefreshing()) {
            if (owner.showToastOnNoNetwork()) {
                owner.showEmptyView();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Finishing always stops the refresh spinner and hides the empty view, whatever the
        // outcome.
        owner.listView.onRefreshComplete();
        owner.hideEmptyView();
    }
}
