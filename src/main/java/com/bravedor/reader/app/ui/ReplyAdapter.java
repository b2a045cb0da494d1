/*
 * List adapter for ReplyActivity's replies. Each row inflates item_reply and gets a
 * ReplyViewHolder that holds the activity, so rows can use its spans and content formatter.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class ReplyAdapter extends BaseListAdapter<Reply> {
    final ReplyActivity activity;

    public ReplyAdapter(ReplyActivity replyActivity, Context context) {
    	super(context);
        activity = replyActivity;
    }

	@Override
	public int getItemLayoutId() {
		return R.layout.item_reply;
	}

	@Override
	public BaseViewHolder<Reply> createViewHolder(View itemView) {
		return new ReplyViewHolder(activity, itemView);
	}
}
