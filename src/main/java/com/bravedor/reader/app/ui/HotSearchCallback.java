/*
 * Handles the hot-search request for HotSearchFragment. The empty view is shown on start and
 * hidden on finish. A parsed response with a true result and a non-empty list replaces the
 * fragment's items, redraws the tags and caches the raw response text under HOT_SEARCH, which the
 * fragment reads back on its next start. Error responses show the status view, and transport
 * failures pass the status code and exception to it.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.response.HotSearchResponse;
import com.bravedor.reader.util.CommonUtils;

import cz.msebera.android.httpclient.Header;

/**
* 热门搜索回调
*/
class HotSearchCallback extends JsonResponseHandler<HotSearchResponse> {
    final HotSearchFragment fragment;

    HotSearchCallback(HotSearchFragment fragment, Context context, Class clazz) {
        super(context, clazz);
        this.fragment = fragment;
    }

    @Override
    public void onParsed(int i, Header[] headers, String s, HotSearchResponse hotSearchResponse) {
        super.onParsed(i, headers, s, hotSearchResponse);
        if (hotSearchResponse.getResult()) {
            fragment.hotSearchItems = hotSearchResponse.getData();
            // For an empty or null list, the redraw and the cache write are skipped, so the tags
            // on screen and the cached copy stay as they were.
            if (!CommonUtils.isEmpty(fragment.hotSearchItems)) {
                fragment.renderHotSearchTags();
                fragment.dataCache.put("HOT_SEARCH", s);
            }
        }
    }

    @Override
    public void onError(HotSearchResponse hotSearchResponse) {
        super.onError(hotSearchResponse);
        fragment.statusView.display();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showEmptyView();
    }

    @Override
    public void onRawFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        super.onRawFailure(statusCode, headers, errorResponse, e);
        fragment.statusView.showError(statusCode, e);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideEmptyView();
    }
}
