/*
 * Shows reward records in a pull-to-refresh list, loaded page by page through UserApi.getPropList.
 * loadPage starts a request with a DashangCallback for that page. The callback fills adapter and
 * records and sets pageIndex, which DashangLoadMoreListener uses for the next page.
 * DashangRefreshListener and onRetry call refresh() to start again at page 1. Only the latest
 * request handle is kept, so onDestroy can cancel it.
 */
package com.bravedor.reader.uiupdate;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.DaShangRecord;
import com.bravedor.reader.response.DaShangResponce;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.List;

/**
 * 打赏记录
 */
public class DashangFragment extends BaseFragment {
    List<DaShangRecord> records;
    DashangAdapter adapter;
    OnLastItemVisibleListener loadMoreListener = new DashangLoadMoreListener(this);
    RefreshListView listView;
    /**
     * Icons indexed by record category minus one; DashangViewHolder maps category 1 to the first
     * entry and 5 to the last.
     */
    static final int[] giftIcons = new int[] {
            R.drawable.prop_bonbon2, R.drawable.prop_hongjiu2,
            R.drawable.prop_xiangshui2, R.drawable.prop_zuanjie2,
            R.drawable.prop_meigui2
    };
    private UserApi userApi;
    int pageIndex;
    private com.loopj.android.http.RequestHandle request;
    /**
     * Returns a new fragment on every call.
     */
    public static DashangFragment getInstance() {
        return new DashangFragment();
    }
    public DashangFragment() {
        // Required empty public constructor
    }
    final void refresh() {
        loadPage(1);
    }

    /**
     * Without network, stops the refresh spinner and returns. Otherwise cancels the request still
     * running and keeps the new one so onDestroy() can cancel it.
     */
    void loadPage(int page) {
        if (!checkNetwork()) {
            listView.onRefreshComplete();
            return;
        }
        Log.i("VVVV", "开始");
        ImageUrls.cancelTasks(request);
        request = userApi.getPropList(page,
                new DashangCallback(this, activity,
                        DaShangResponce.class, page));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dashang;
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
        adapter = new DashangAdapter(this, activity);
        listView.setAdapter(adapter);
        // refresh() right after this calls loadPage(1) again, which cancels this first request and
        // keeps the second one.
        loadPage(1);
        refresh();
        // Pull-to-refresh is wired up only after the initial loads have been started.
        listView.setOnRefreshListener(new DashangRefreshListener(this));
        }
    @Override
    public void onDestroy() {
        ImageUrls.cancelTasks(request);
        super.onDestroy();
    }

}
