/*
 * Shows reading guides in a pull-to-refresh list that loads by page. initView finds the list and
 * the back-to-top button, and initData relies on both. initData builds the adapter over
 * guideGroups, wires the refresh, end-of-list and top-button listeners, then loads page 1. Every
 * load goes through loadGuides, which serves page 1 from the file cache when offline and otherwise
 * requests the page, with results delivered to GuideLoadCallback. Pull-to-refresh and onRetry both
 * reset page to 1 first.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.data.cache.CacheManager;
import com.bravedor.reader.model.Guide;
import com.bravedor.reader.response.GuideResponse;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.view.GuideAdapter;
import com.bravedor.reader.widget.FloatingActionButton;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.ArrayList;

public class BookGuideFragment extends BaseFragment {
    private FloatingActionButton topButton;
    private BookApi guideRequester;
    CacheManager cacheManager;
    GuideAdapter adapter;
    RefreshListView listView;
    int page = 1;
    private com.loopj.android.http.RequestHandle request;
    private int startPage = 1;
    ArrayList<ArrayList<Guide>> guideGroups = new ArrayList<>();
    OnLastItemVisibleListener lastItemListener = new LastItemVisibleListener(this);
    static String guideCacheKey = "CACHE_GUIDE_NAME";

    public static BookGuideFragment newInstance() {
        return new BookGuideFragment();
    }

    final void loadGuides() {
        // Offline, page 1 is shown from the copy GuideLoadCallback cached.
        String cached = page == 1 && !CommonUtils.isNetworkAvailable(activity)
                ? FileCache.getInstance(activity).getAsString(guideCacheKey) : null;
        // Example: offline on page 2 skips the cache, so cached stays null and the request path
        // below runs, where checkNetwork decides what happens.
        boolean cacheHit = cached != null;
        if (cacheHit) {
            // The cached text goes through the same callback as a network reply, passed as status
            // 200 with no headers, so both paths fill the list the same way.
            new GuideLoadCallback(this, activity, GuideResponse.class).onSuccess(200, null, cached);
        }
        if(!cacheHit) {
            requestGuides();
        }
    }

    private void requestGuides() {
        // With no network the pull-to-refresh indicator is stopped here, since no request is made
        // that could end it.
        if (!checkNetwork()) {
            listView.onRefreshComplete();
        } else {
            ImageUrls.cancelTasks(this.request);
            // The handle is kept so the next load and onDestroy() can cancel it.
            this.request = this.guideRequester.getReadingList(page, 4, new GuideLoadCallback(this, activity, GuideResponse.class));
        }
    }

    /**
     * @see BaseFragment#getContentLayoutRes()
     */
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        resetAndLoad();
    }

    @Override
    protected boolean isNetworkRetryable() {
        // True only while the adapter is not yet built or holds no guides.
        return adapter == null || adapter.isEmpty();
    }

    /**
     * @see BaseFragment#showNetworkUnavailable()
     */
    @Override
    protected void showNetworkUnavailable() {
        stateView.showNetworkError();
    }

    /**
     * Resetting page before loading makes refresh and retry start over at page 1, which is also
     * the only page that can come from the offline cache.
     */
    void resetAndLoad() {
        this.page = 1;
        loadGuides();
    }

    @Override
    protected void initView(View view) {
        listView = findView(R.id.listview);
        topButton = findView(R.id.btntop);
        topButton.attachToListView(listView.getRefreshableView(), listView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cacheManager = CacheManager.getInstance(activity);
        guideRequester = BookApi.getInstance(activity);
        adapter = new GuideAdapter(activity);
        adapter.setData(guideGroups);

        listView.setOnLastItemVisibleListener(lastItemListener);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RefreshListener3(this));

        listView.getRefreshableView().getHeaderViewsCount();
        topButton.setOnClickListener(new ScrollToTopListener(this));

        resetAndLoad();
    }

    @Override
    public void onDestroy() {
        // Cancels the last kept request handle before the fragment goes away.
        ImageUrls.cancelTasks(this.request);
        super.onDestroy();
    }
}
