/*
 * Adapter for the book list, pairing the book row layout with BookListHolder.
 */
package com.bravedor.reader.view;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.db.SBook;

/**
 * 书籍列表：封面、书名、作者、简介、分类和字数
 */
public class BookListAdapter extends BaseListAdapter<SBook> {

    public BookListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.booklistadapter_item;
    }

    @Override
    public BaseViewHolder<SBook> createViewHolder(View view) {
        return new BookListHolder(view);
    }
}
