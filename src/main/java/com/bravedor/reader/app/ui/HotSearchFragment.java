/*
 * Shows hot-search book titles as tappable tags in a flow layout. On start it reads any cached
 * response stored under HOT_SEARCH and draws it at once, then requests a fresh list;
 * HotSearchCallback replaces the items, redraws the tags and refreshes the cache. Each tag carries
 * its HotSearchItem as the view tag, and HotSearchItemClickListener reads it back to open the
 * book. The handle of the last request is kept and passed to the cancel call in onDestroy.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.data.cache.CacheManager;
import com.bravedor.reader.model.HotSearchItem;
import com.bravedor.reader.response.HotSearchResponse;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.widget.FloatLayout;

import java.util.List;

public class HotSearchFragment extends BaseFragment {

    private RequestHandle requestHandle;
    CacheManager dataCache;

    /**
     * Written by loadHotSearchCache and HotSearchCallback. It stays null until one of them
     * supplies data.
     */
    List<HotSearchItem> hotSearchItems;
    private FloatLayout floatLayout;

    public static HotSearchFragment newInstance() {
        HotSearchFragment searchFragment = new HotSearchFragment();
        Log.i("VVVV", "HotSearchFragment");
        return searchFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotsearch;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        requestHotSearch();
    }

    @Override
    protected void onNetworkError() {
        statusView.showNetworkError();
    }

    /**
     * Returns true only while there is no item list or the list is empty.
     */
    @Override
    protected boolean showToastOnNoNetwork() {
        return (hotSearchItems == null || hotSearchItems.isEmpty());
    }

    @Override
    protected void initViews(View rootView) {
        floatLayout = findView(R.id.vfloatlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be set before the cache is read below and before any callback writes to it.
        dataCache = CacheManager.getInstance(activity);

        //加载缓存
        loadHotSearchCache();
        Log.i("VVVV", hotSearchItems + "");
        // Cached tags are drawn before the network request is sent, so the page has content while
        // the request runs.
        if (!CommonUtils.isEmpty(hotSearchItems))
            renderHotSearchTags();

        //拉取热搜
        requestHotSearch();
    }

    @Override
    public void onDestroy() {
        ImageUrls.cancelTasks(requestHandle);
        super.onDestroy();
    }

    /**
     * 加载热门搜索缓存
     */
    private void loadHotSearchCache() {
        // HotSearchCallback stores the raw response text under this key; here it is read back as a
        // HotSearchResponse.
        HotSearchResponse hotSearchResponse = dataCache.get("HOT_SEARCH", HotSearchResponse.class);
        if (hotSearchResponse != null && hotSearchResponse.getData() != null) {
            List<HotSearchItem> data = hotSearchResponse.getData();
            // An empty cached list leaves hotSearchItems unchanged.
            if (!CommonUtils.isEmpty(data)) {
                hotSearchItems = data;
            }
        }
    }

    /**
     * 显示热门搜索
     *
     */
    final void renderHotSearchTags() {
        // Old tags are cleared first, so a redraw after the cached pass does not show duplicates.
        // hotSearchItems must not be null when this is called.
        floatLayout.removeAllViews();
        int count = hotSearchItems.size();
        for (int i = 0; i < count; i++) {
            HotSearchItem item = hotSearchItems.get(i);
            View itemView = layoutInflater.inflate(R.layout.item_search_history, null);
            TextView tvTitle = itemView.findViewById(R.id.tvtitle);
            tvTitle.setText(item.booktitle);
            // The item is stored on the view tag, and HotSearchItemClickListener casts it back to
            // get the id and title.
            tvTitle.setTag(item);
            tvTitle.setOnClickListener(itemClickListener);
            floatLayout.addView(itemView);
        }
    }

    /**
     * 拉取热门搜索
     */
    private void requestHotSearch() {
        // With no network, no request is sent and requestHandle keeps its earlier value.
        if (checkNetwork()) {
            requestHandle = BookApi.getInstance(activity).getHotSearch(new HotSearchCallback(this, activity, HotSearchResponse.class));
        }
    }

    private View.OnClickListener itemClickListener = new HotSearchItemClickListener(this);

    /**
     * 打开书籍.
     *
     * @param bookId
     * @param bookName
     */
    void openBook(long bookId, String bookName) {
        BookOpener.openBook(activity, bookId, bookName);
    }
}
