/*
 * Binds the shelf's SBook list to rows inflated from item_bookshelf. Each row gets a
 * BookShelfViewHolder that holds the fragment, so rows can reach its listeners, download manager
 * and update span.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class BookShelfAdapter extends BaseListAdapter<SBook> {

    final BookShelfFragment owner;

    public BookShelfAdapter(BookShelfFragment fragment, Context ctx) {
        super(ctx);
        this.owner = fragment;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_bookshelf;
    }

    @Override
    public BaseViewHolder<SBook> createViewHolder(View convertView) {
        return new BookShelfViewHolder(owner, convertView);
    }

}
