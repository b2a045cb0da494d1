/*
 * List adapter that inflates item_bookrecord for each order row and binds it through
 * OrderRecordViewHolder. The holder needs the owning BookRecordActivity to attach its item click
 * listener.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.OrderRecord;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class OrderRecordAdapter extends BaseListAdapter<OrderRecord> {

    final BookRecordActivity owner;

    public OrderRecordAdapter(BookRecordActivity owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_bookrecord;
    }

    @Override
    public BaseViewHolder<OrderRecord> createViewHolder(View convertView) {
        // Each new holder gets the same owner, so all rows share one click listener.
        return new OrderRecordViewHolder(owner, convertView);
    }
}
