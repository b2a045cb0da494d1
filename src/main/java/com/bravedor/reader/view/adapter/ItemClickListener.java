/*
 * Callback that ListAdapter uses to report the clicked row view and its adapter position.
 */
package com.bravedor.reader.view.adapter;

import android.view.View;

/**
 * RecyclerView 列表行点击
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);
}
