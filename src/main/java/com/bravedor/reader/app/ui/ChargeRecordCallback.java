/*
 * Handles the JSON reply to one page request for recharge records and writes the outcome into the
 * owning ChargeRecordFragment. A success fills or extends the adapter and moves the fragment's
 * nextPage on. An error response or HTTP failure shows a message or the error in the status view,
 * but only while the list has no rows. onStart shows the empty view before the request, and
 * onFinish hides it and ends the pull-to-refresh state.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.model.ChargeRecord;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.ChargeRecordResponse;
import com.bravedor.reader.response.base.Response;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 充值记录
 */
class ChargeRecordCallback extends JsonResponseHandler {
    /**
     * Page this request asked for; page 1 replaces the list and any later page appends to it.
     */
    private final int page;
    final ChargeRecordFragment fragment;
    ChargeRecordCallback(ChargeRecordFragment fragment, Context context, Class responseClass, int page) {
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
     * 无记录处理
     */
    public void handleEmpty(ChargeRecordResponse response) {
        super.onError(response);
        if (fragment.showToastOnNoNetwork()) {
            fragment.statusView.showMessage("暂无记录");
        }
    }

    @Override public void onResult(Response response) {
        handleRecords((ChargeRecordResponse) response);
    }

    /**
     * 获取充值记录
     */
    public void handleRecords(ChargeRecordResponse response) {
        super.onResult(response);
        List<ChargeRecord> list = response.getData();
        // A first-page reply replaces the records and re-attaches the load-more listener and
        // footer, since an earlier load may have removed them at the end of the data.
        if (page == 1) {
            fragment.records = list;
            fragment.listView.resetFooter();
            fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
            fragment.listView.showLoadMoreFooter();
            fragment.adapter.setData(fragment.records);
        } else {
            fragment.adapter.addData(list);
        }
        // For example, a reply to page 2 sets nextPage to 3, which ChargeRecordLoadMoreListener
        // requests next.
        fragment.nextPage = page + 1;

        // Show tip if no more data.
        if (fragment.records.size() >= response.getTotal()) {
            // Once the records reach the total the server reports, the no-more footer is shown and
            // the listener is dropped so scrolling stops fetching.
            fragment.listView.showNoMoreFooter();
            fragment.listView.setOnLastItemVisibleListener(null);
        }
    }

    @Override public void onError(Response response) {
        handleEmpty((ChargeRecordResponse) response);
    }

    @Override public void onStart() {
        super.onStart();
        // The empty view is shown only for a load into an empty list that is not a
        // pull-to-refresh, which has its own indicator.
        if (!fragment.listView.isRefreshing() && fragment.showToastOnNoNetwork()) {
            fragment.showEmptyView();
        }
    }

    @Override public void onFinish() {
        super.onFinish();
        // Clears both the refresh state and the empty view that onStart may have shown.
        fragment.listView.onRefreshComplete();
        fragment.hideEmptyView();
    }
}
