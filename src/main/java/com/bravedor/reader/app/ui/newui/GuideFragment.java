/*
 * Shows the reading guide list in a RecyclerView. initData builds the cache, API and adapter and
 * loads page 1, each resume loads page 1 again, and the adapter's refresh listener calls refresh
 * for the current page. A request is sent only when a network is available, after the previous
 * handle has been passed to ImageUrls.cancelTasks. GuidePageCallback then fills guideGroups and
 * the adapter and advances page. The handle goes to cancelTasks again when the view is destroyed.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loopj.android.http.RequestHandle;
import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.model.Guide;
import com.bravedor.reader.response.GuideResponse;
import com.bravedor.reader.view.recycler.RecyclerViewHelper;

import java.util.ArrayList;

/**
 * 引导页 使用提示
 */
public class GuideFragment extends PageFragment {

    /**
     * GuidePageCallback stores the raw reply text of page 1 under this key.
     */
    static String guideCacheKey = "CACHE_GUIDE_NAME";
    com.bravedor.reader.data.cache.CacheManager cache;
    private BookApi guideApi;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    com.bravedor.reader.adapter.GuideAdapter adapter;

    /**
     * Next page to request. GuidePageCallback clears guideGroups when page is 1 and increments
     * page until Total groups are held.
     */
    int page = 1;
    private int pageSize = 1;
    private RequestHandle request;

    /**
     * 二维数组、根据组名进行分组
     */
    ArrayList<ArrayList<Guide>> guideGroups = new ArrayList<ArrayList<Guide>>();

    final void refresh() {
        if (0 == 0) {
            requestGuides();
        }
    }

    private void requestGuides() {
        if (!checkNetwork()) {
            // Without a network the spinner stops and page is left unchanged.
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        ImageUrls.cancelTasks(request);
        request = guideApi.getReadingList(page, 4,
                new GuidePageCallback(this, activity, GuideResponse.class));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_guide2;
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        reloadFirstPage();
    }

    @Override
    protected boolean isNetworkRetryable() {
        // True when there is no adapter yet or it holds no data; the callback shows its loading
        // and error states only in that case.
        return adapter == null || adapter.getDataCount() == 0;
    }

    @Override
    protected void showNetworkUnavailable() {
        stateView.showNetworkError();
    }

    void reloadFirstPage() {
        page = 1;
        refresh();
    }

    @Override
    protected void initView(View view) {
        recyclerView = findView(R.id.guide_recycler);
        swipeRefreshLayout = findView(R.id.swipe_refresh);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cache = com.bravedor.reader.data.cache.CacheManager.getInstance(activity);
        guideApi = BookApi.getInstance(activity);
        adapter = new com.bravedor.reader.adapter.GuideAdapter(activity);
        RecyclerViewHelper.setup(activity, recyclerView, false, adapter);
        adapter.setRefreshListener(new GuideRefreshListener(this));
        reloadFirstPage();
    }

    @Override
    public void onDestroyView() {
        ImageUrls.cancelTasks(request);
        super.onDestroyView();
    }

}
