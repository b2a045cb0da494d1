/*
 * Opens the reader for a tapped order record, passing its book id, title and chapter id as
 * arguments. It then asks BookRecordActivity to fetch that book's details.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.model.OrderRecord;

class OrderItemClickListener implements View.OnClickListener {

    final BookRecordActivity owner;

    OrderItemClickListener(BookRecordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // OrderRecordViewHolder.bind sets the tag to the row's OrderRecord.
        OrderRecord order = (OrderRecord) v.getTag();
        Bundle args = new Bundle();
        args.putLong("EXTRA_BOOK_ID", order.bid);
        args.putString("EXTRA_TITLE", order.booktitle);
        args.putLong("EXTRA_CHAPTER_ID", order.cid);
        owner.navigateTo(ReaderActivity.class, args);
        BookRecordActivity.callLoadBookInfo(owner, order.bid);
    }
}
