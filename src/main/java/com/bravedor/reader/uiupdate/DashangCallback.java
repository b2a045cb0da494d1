/*
 * Handles one page of the getPropList reply for DashangFragment. The page it was created for
 * decides whether the rows replace the list (page 1) or are appended. It also updates the
 * fragment's pageIndex, footer and load-more listener. Errors and failures show a status message
 * only while the list is empty, because owner.showToastOnNoNetwork() returns true only then.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.DaShangRecord;
import com.bravedor.reader.response.DaShangResponce;
import com.bravedor.reader.response.base.Response;

import java.util.List;

import cz.msebera.android.httpclient.Header;

class DashangCallback extends JsonResponseHandler {
    final DashangFragment owner;
    private final int page;

    DashangCallback(DashangFragment owner,
                                   Context context, Class clazz, int page) {
        super(context, clazz);
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                         String responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // Shown only while no records are listed, so a failed load-more keeps the rows already on
        // screen.
        if (owner.showToastOnNoNetwork()) {
            owner.statusView.showError(statusCode, error);
        }
    }

    public void handleError(DaShangResponce response) {
        super.onError(response);
        if (owner.showToastOnNoNetwork()) {
            owner.statusView.showMessage("暂无记录");
        }
    }

    @Override
    public void onResult(Response response) {
        handleRecordsPage((DaShangResponce) response);
    }

    /**
     * Page 1 stores its list in owner.records, resets the footer and re-arms load-more; later
     * pages go through adapter.addData.
     */
    public void handleRecordsPage(DaShangResponce response) {
        super.onResult(response);
        List<DaShangRecord> records = response.getData();
        if (this.page == 1) {
            owner.records = records;
            owner.listView.resetFooter();
            owner.listView.setOnLastItemVisibleListener(owner.loadMoreListener);
            owner.listView.showLoadMoreFooter();
            owner.adapter.setData(owner.records);
        } else {
            owner.adapter.addData(records);
        }
        // For example, a reply for page 2 makes the next load ask for page 3.
        owner.pageIndex = page + 1;
        // Stops paging once owner.records holds at least the total; for example, 20 records
        // against a total of 20 shows the no-more footer and removes the load-more listener.
        if (owner.records.size() >= response.getTotal()) {
            owner.listView.showNoMoreFooter();
            owner.listView.setOnLastItemVisibleListener(null);
        }
    }

    @Override
    public void onError(Response errorResponse) {
        handleError((DaShangResponce) errorResponse);
    }

    @Override
    public void onStart() {
        super.onStart();
        // During a pull-to-refresh the list shows its own spinner, so the empty view is used only
        // for a load with nothing listed yet.
        if (!owner.listView.isRefreshing()) {
            if (owner.showToastOnNoNetwork()) {
                owner.showEmptyView();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Clears both loading indicators: the pull spinner and the empty view shown in onStart.
        owner.listView.onRefreshComplete();
        owner.hideEmptyView();
    }
}
