/*
 * Gives a RecyclerView a linear layout manager in the chosen direction, then attaches the adapter.
 */
package com.bravedor.reader.view.recycler;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 的常用设置
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /**
     * 线性列表
     *
     * @param horizontal true 横向，false 纵向
     */
    public static void setup(Activity activity, RecyclerView recyclerView, boolean horizontal,
            RecyclerView.Adapter<?> adapter) {
        // The last argument false keeps normal order, with the first item at the top or left.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,
                horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
