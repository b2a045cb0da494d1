/*
 * Turns a guide list reply for BookGuideFragment into groups. Entries are grouped by group name in
 * order of first appearance, each pushTime is rewritten as a month-day label, and the groups are
 * stored in fragment.guideGroups, which is cleared when page is 1. Page 1 also caches the raw JSON
 * and resets the footer, the listener and the scroll position. page advances until the group count
 * reaches the reply's Total. onParsed, onError and onFinish each end by completing the refresh and
 * calling showErrorState.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.util.Log;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.Guide;
import com.bravedor.reader.response.GuideResponse;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * 列表 回调
 */
class GuideLoadCallback extends JsonResponseHandler<GuideResponse> {
    final BookGuideFragment fragment;

    GuideLoadCallback(final BookGuideFragment fragment, final Context context,
            final Class<GuideResponse> type) {
        super(context, type);
        this.fragment = fragment;
    }

    // 去除重复的组名
    public ArrayList removeDuplicates(ArrayList list) {
        // Keeps the first copy of each value and deletes later copies from the same list, which is
        // also the list returned. j walks downward so that removing index j never shifts an index
        // still to be compared; e.g. [a, b, a, c, b] becomes [a, b, c].
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i)))
                    list.remove(j);
            }
        }
        return list;
    }

    @Override
    public void onParsed(final int statusCode, final Header[] headers, final String content,
            final GuideResponse response) {
        super.onParsed(statusCode, headers, content, response);

        // 处理解析后的引导页列表数据
        if (response != null && response.getResult()) {
            // 将所有的组名 写入 arrayList
            ArrayList<String> groupNames = new ArrayList<String>();
            for (int i = 0; i < response.getData().size(); i++) {
                groupNames.add(response.getData().get(i).getGroupName());
            }
            // result and groupNames are the same list object, and its order fixes the order of the
            // groups.
            ArrayList<String> result = removeDuplicates(groupNames);
            // 分组 将 guide 存储至二维数组中
            if (fragment.page == 1) {
                fragment.guideGroups.clear();
            }
            // For each distinct name the inner loop scans the whole reply again, so each entry
            // lands in one group and keeps its reply order; names [x, y, x] give groups [[e0, e2],
            // [e1]].
            for (int i = 0; i < result.size(); i++) {
                ArrayList<Guide> group = new ArrayList<Guide>();
                for (int j = 0; j < response.getData().size(); j++) {
                    String groupName = response.getData().get(j).getGroupName();
                    if (groupName.equals(result.get(i))) {
                        // 筛选出组内元素进行时间布局
                        if (fragment.page == 1) {
                                // Apart from this logging, page 1 and later pages convert pushTime
                                // in the same way.
                                Log.i("VVVV", "push" + response.getData().size());
                                Log.i("VVVV", "push" + response.getData().get(j).getPushTime());
                                Log.i("VVVV", "push"
                                        + response.getData().get(j).getPushTime().substring(5, 7));
                                // Characters 5-6 of pushTime become the month and characters 8-9
                                // the day, and parseInt drops the leading zeros, so "03" and "05"
                                // in those places give "3月5日".
                                int month = Integer.parseInt(response.getData().get(j)
                                        .getPushTime().substring(5, 7));
                                int day = Integer.parseInt(response.getData().get(j).getPushTime()
                                        .substring(8, 10));
                                String time = month + "月" + day + "日";
                                // 对pushTime进行赋值
                                response.getData().get(j).setPushTime(time);
                        } else {
                            int month = Integer.parseInt(response.getData().get(j).getPushTime()
                                    .substring(5, 7));
                            int day = Integer.parseInt(response.getData().get(j).getPushTime()
                                    .substring(8, 10));
                            String time = month + "月" + day + "日";
                            // 对pushTime进行赋值
                            response.getData().get(j).setPushTime(time);
                        }
                        group.add(response.getData().get(j));
                    }
                }
                fragment.guideGroups.add(group);
            }

            // 数据显示至界面
            if (fragment.page == 1) {
                // The cache keeps the unparsed reply text, so it holds the original pushTime
                // values, not the labels written into the entries.
                fragment.cacheManager.put(BookGuideFragment.guideCacheKey, content);
                fragment.adapter.setData(fragment.guideGroups);
                fragment.listView.showLoadMoreFooter();
                // The listener is set again on each page 1 because reaching Total below removes
                // it.
                fragment.listView.setOnLastItemVisibleListener(fragment.lastItemListener);
                fragment.listView.scrollToTop();
            } else {
                // 为数据更新，则更新在原有数据后
                fragment.adapter.setData(fragment.guideGroups);
            }

            // 更新可加载页数
            if (fragment.guideGroups.size() >= response.Total) {
                // Total is compared with the groups held across all pages, not with entries. E.g.
                // with Total 5, holding 3 groups moves page from 1 to 2, while holding 5 stops it
                // advancing.
                fragment.listView.showNoMoreFooter();
                fragment.listView.setOnLastItemVisibleListener(null);
            } else {
                fragment.page++;
            }
        }
        // 停止刷新 、显示错误界面
        fragment.listView.onRefreshComplete();
        // Also reached when the reply is null or its result is false.
        fragment.showErrorState();
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String content,
            final Throwable t) {
        super.onFailure(statusCode, headers, content, t);
        // Uses the same isNetworkRetryable check that onStart applies to the loading state.
        if (fragment.isNetworkRetryable()) {
            fragment.stateView.showError(statusCode, t);
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final byte[] rawData,
            final Throwable t) {
        super.onFailure(statusCode, headers, rawData, t);
    }

    @Override
    public void onError(final GuideResponse result) {
        super.onError(result);
        // 停止刷新 、显示错误界面
        fragment.listView.onRefreshComplete();
        fragment.showErrorState();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fragment.isNetworkRetryable()) {
            Log.i("==isRefreshing=====", "===isRefreshing====");
            fragment.showLoadingState();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // 停止刷新 、显示错误界面
        fragment.listView.onRefreshComplete();
        fragment.showErrorState();
    }
}
