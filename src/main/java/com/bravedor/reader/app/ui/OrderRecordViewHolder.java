/*
 * Fills one order-record row with the chapter title, book title, time and a spend line whose
 * amount is coloured. The chapter title view carries the record as its tag, along with the owner's
 * item click listener, so a tap on it opens the reader.
 */
package com.bravedor.reader.app.ui;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.OrderRecord;
import com.bravedor.reader.view.BaseViewHolder;

class OrderRecordViewHolder extends BaseViewHolder<OrderRecord> {

    final BookRecordActivity owner;

    private TextView descriptionView;

    private TextView amountView;

    private TextView timeView;

    private TextView titleView;

    public OrderRecordViewHolder(BookRecordActivity owner, View itemView) {
        super(itemView);
        this.owner = owner;

        descriptionView = (TextView) findView(R.id.tvdescription);
        amountView = (TextView) findView(R.id.tvamount);
        timeView = (TextView) findView(R.id.tvtime);
        titleView = (TextView) findView(R.id.title);

    }

    @Override
    public void bind(OrderRecord data) {
        String amountText = "消费书币 " + data.chapterMoney;
        SpannableString spanStr = new SpannableString(amountText);
        // The span starts at index 5, just after the four-character label and its space, so only
        // the amount is coloured. For the text "消费书币 30", only "30" is coloured.
        spanStr.setSpan(new ForegroundColorSpan(0xFFE93E67), 5, amountText.length(), 0);
        descriptionView.setText(data.chapterTitle);
        // OrderItemClickListener reads this tag back to build the reader arguments.
        descriptionView.setTag(data);
        descriptionView.setOnClickListener(owner.itemClickListener);
        this.titleView.setText(data.booktitle);
        amountView.setText(spanStr);
        timeView.setText(data.addtime);
    }
}
