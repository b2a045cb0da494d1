/*
 * Lists getTopic records in a pull-to-refresh list, loaded page by page through UserApi. loadPage
 * starts a request with a HuiFuCallback for that page. The callback fills adapter and records and
 * sets pageIndex, which HuiFuLoadMoreListener reads for the next page. HuiFuRefreshListener and
 * onRetry reload from page 1 through refresh(). HuiFuViewHolder formats each row's contents with
 * the shared contentFormatter.
 */
package com.bravedor.reader.uiupdate;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.HuiFuRecord;
import com.bravedor.reader.response.HuiFuResponse;
import com.bravedor.reader.util.ContentFormatter;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.List;

public class HuiFuFragment extends BaseFragment {
    List<HuiFuRecord> records;
    HuiFuRecordAdapter adapter;
    RefreshListView listView;
    OnLastItemVisibleListener loadMoreListener = new HuiFuLoadMoreListener(this);
    private UserApi userApi;
    int pageIndex;
    private com.loopj.android.http.RequestHandle request;
    static HuiFuFragment instance;
     /**
      * Set in initData before the adapter is created, so it exists when HuiFuViewHolder binds
      * rows.
      */
     ContentFormatter contentFormatter;
    /**
     * Keeps one instance in a static field, created on the first call; later calls return that
     * same fragment.
     */
    public static HuiFuFragment getInstance() {
        if (instance == null) {
            instance = new HuiFuFragment();
        }
        return instance;
    }
    public HuiFuFragment() {
        // Required empty public constructor
    }
    final void refresh() {
        loadPage(1);
    }

    /**
     * Without network, stops the refresh spinner and returns. Otherwise keeps the request so onDestroy()
     * can cancel it.
     */
    void loadPage(int page) {
        if (!checkNetwork()) {
            listView.onRefreshComplete();
            return;
        }
        Log.i("VVVV", "开始");
        // The handle replaces the previous one without cancelling it, so onDestroy cancels only
        // the latest request.
        request = userApi.getTopic(page,
                new HuiFuCallback(this, activity,
                        HuiFuResponse.class, page));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_huifu;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        refresh();
    }

    @Override
    protected void onNetworkError() {
        statusView.showNetworkError();
    }

    @Override
    protected boolean showToastOnNoNetwork() {
        // True while nothing is listed; the callback uses it to decide whether errors and the
        // empty view may cover the list.
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected void initViews(View view) {
        listView = findView(R.id.listview);

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        userApi = UserApi.getInstance(activity);
        contentFormatter = ContentFormatter.getInstance(activity);
        adapter = new HuiFuRecordAdapter(this, activity);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new HuiFuRefreshListener(this));
        // A single initial load of page 1, after pull-to-refresh is wired up.
        loadPage(1);
    }


    @Override
    public void onDestroy() {
        ImageUrls.cancelTasks(request);
        super.onDestroy();
    }

}
