/*
 * Supplies the cells of the recommended-books grid. BaseListAdapter inflates recommendadapter_item
 * for each SBook, and the BookHolder built in createViewHolder binds the book to that view.
 */
package com.bravedor.reader.adapter;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

/**
 * 推荐书籍网格：每格一本书，点击打开书籍
 */
public class RecommendAdapter extends BaseListAdapter<SBook> {

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.recommendadapter_item;
    }

    @Override
    public BaseViewHolder<SBook> createViewHolder(View view) {
        // Each inflated cell gets its own BookHolder.
        return new BookHolder(view);
    }
}
