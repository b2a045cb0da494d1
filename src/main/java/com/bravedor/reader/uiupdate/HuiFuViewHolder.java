/*
 * Fills one topic row with the book title, reply count, topic title, post time and contents
 * formatted by the owning fragment's ContentFormatter.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.HuiFuRecord;
import com.bravedor.reader.view.BaseViewHolder;

class HuiFuViewHolder extends BaseViewHolder<HuiFuRecord> {
    final HuiFuFragment owner;

    public HuiFuViewHolder(HuiFuFragment owner, View v) {
        super(v);
        this.owner = owner;
    }

    /**
     * These field initializers run right after super(v) returns and before owner is assigned, so
     * the lookups work on the item view passed in.
     */
    private TextView titleText = findView(R.id.title);
    private TextView countText = findView(R.id.count);
    private TextView topicText = findView(R.id.topic);
    private TextView contentText = findView(R.id.content);
    private TextView timeText = findView(R.id.time);
    @Override
    public void bind(HuiFuRecord record) {
        // The count badge is hidden when there are no replies; for example, 0 hides it and 3 shows
        // "3".
        if (record.getReplyCount() != 0) {
            countText.setVisibility(View.VISIBLE);
        }else{
            countText.setVisibility(View.GONE);
        }
        titleText.setText(record.getBooktitle());
        countText.setText(record.getReplyCount()+"");
        topicText.setText(record.getTitle());
        timeText.setText(record.getPostTime());
        // Relies on owner.contentFormatter having been set in HuiFuFragment.initData.
        contentText.setText(owner.contentFormatter.formatContent(record.getContents()));
    }

}
