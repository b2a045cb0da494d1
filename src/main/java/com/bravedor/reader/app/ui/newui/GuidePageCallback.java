/*
 * Turns a guide list reply for GuideFragment into groups by group name, in order of first
 * appearance. It relabels pushTime as month and day and stores the groups in fragment.guideGroups,
 * which page 1 clears. Page 1 caches the raw JSON and gives the adapter only its first group.
 * Later pages end the adapter's load-more state and add each new group. page advances until the
 * group count reaches the reply's Total, and after that loadMoreEnd is called.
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
class GuidePageCallback extends JsonResponseHandler<GuideResponse> {
    final GuideFragment fragment;

    GuidePageCallback(final GuideFragment fragment, final Context context,
            final Class<GuideResponse> type) {
        super(context, type);
        this.fragment = fragment;
    }

    // 去除重复的组名
    public ArrayList removeDuplicates(ArrayList list) {
        // Removes later copies of each name from the given list in place and returns that same
        // list. j counts down so a removal never moves an index still to be checked; e.g. [x, y,
        // y, x] becomes [x, y].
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
            ArrayList<String> result = removeDuplicates(groupNames);
            // 分组 将 guide 存储至二维数组中
            if (fragment.page == 1) {
                fragment.guideGroups.clear();
            }
            // Each distinct name yields one group with its entries in reply order; names [x, y, x]
            // give [[e0, e2], [e1]].
            for (int i = 0; i < result.size(); i++) {
                ArrayList<Guide> group = new ArrayList<Guide>();
                for (int j = 0; j < response.getData().size(); j++) {
                    String groupName = response.getData().get(j).getGroupName();
                    if (groupName.equals(result.get(i))) {
                        // 筛选出组内元素进行时间布局
                        if (fragment.page == 1) {
                            // j indexes the whole reply, not the group. So on page 1 the first two
                            // entries of the reply keep their pushTime unchanged, while the rest
                            // are logged and relabelled. Later pages relabel every entry.
                            if (j > 1) {
                                Log.i("VVVV", "push" + response.getData().size());
                                Log.i("VVVV", "push" + response.getData().get(j).getPushTime());
                                Log.i("VVVV", "push"
                                        + response.getData().get(j).getPushTime().substring(5, 7));
                                // Characters 5-6 of pushTime are parsed as the month and
                                // characters 8-9 as the day; "03" and "05" in those places give
                                // "3月5日".
                                int month = Integer.parseInt(response.getData().get(j)
                                        .getPushTime().substring(5, 7));
                                int day = Integer.parseInt(response.getData().get(j).getPushTime()
                                        .substring(8, 10));
                                String time = month + "月" + day + "日";
                                // 对pushTime进行赋值
                                response.getData().get(j).setPushTime(time);
                            }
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

            if (fragment.page == 1) {
                // save cache if is first page
                fragment.cache.put(GuideFragment.guideCacheKey, content);
                // Only the first group reaches the adapter. An empty data list empties the list.
                fragment.adapter.setData(fragment.guideGroups.isEmpty() ? new ArrayList<Guide>()
                        : fragment.guideGroups.get(0));
            } else {
                // 为数据更新，则更新在原有数据后
                fragment.adapter.loadMoreComplete();
                // The groups of this page are the last result.size() ones.
                for (int i = fragment.guideGroups.size() - result.size(); i < fragment.guideGroups.size(); i++) {
                    // E.g. with 3 groups held before and 2 in this reply, i runs over 3 and 4.
                    fragment.adapter.addData(fragment.guideGroups.get(i));
                }
            }

            // 更新可加载页数
            if (fragment.guideGroups.size() >= response.Total) {
                // Total counts the groups held across pages, not entries. Reaching it ends load
                // more and leaves page as it is; otherwise page moves on, e.g. Total 6 with 4
                // groups held moves page from 2 to 3.
                fragment.adapter.loadMoreEnd();
            } else {
                fragment.page++;
            }
        }
        // 停止刷新 、显示错误界面
        fragment.showErrorState();
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String content,
            final Throwable t) {
        super.onFailure(statusCode, headers, content, t);
        // isNetworkRetryable is true only when there is no adapter or no data in it, so the error
        // view appears only while the list is empty.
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
        fragment.showErrorState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same empty-list check keeps a filled list on screen while a request loads.
        if (fragment.isNetworkRetryable()) {
            fragment.showLoadingState();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // 停止刷新 、显示错误界面
        fragment.showErrorState();
    }
}
