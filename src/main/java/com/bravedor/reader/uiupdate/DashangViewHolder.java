/*
 * Fills one reward-record row with the recipient text, the gift count, a shortened time, the book
 * title and a gift icon chosen by category.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.DaShangRecord;
import com.bravedor.reader.view.BaseViewHolder;

class DashangViewHolder extends BaseViewHolder<DaShangRecord> {
    final DashangFragment owner;
    private TextView authorText;
    private ImageView giftIcon;
    private TextView numberText;
    private TextView timeText;
    private TextView titleText;

    public DashangViewHolder(DashangFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.authorText = findView(R.id.author);
        this.giftIcon = findView(R.id.liwu);
        this.numberText = findView(R.id.number);
        this.timeText = findView(R.id.time);
        this.titleText = findView(R.id.title);
    }

    @Override
    public void bind(DaShangRecord record) {
        authorText.setText("我赠与  " + record.getAuthor());
        numberText.setText("X" + record.getScore());
        // substring(5, 16) keeps MM-dd HH:mm, indexes 5 to 15. A value shorter than 16
        // characters throws StringIndexOutOfBoundsException.
        timeText.setText(record.getAddtime().substring(5, 16));
        titleText.setText(record.getBooktitle());
        // getiCate() must be 1 to 5: category 3 reads giftIcons[2], while 0 or a value above 5
        // throws ArrayIndexOutOfBoundsException.
        giftIcon.setImageResource(DashangFragment.giftIcons[record.getiCate() - 1]);
    }



}
