/*
 * List adapter for DingYueFragment's subscriptions. Rows inflate item_autodingyue and bind through
 * SubscriptionViewHolder, which attaches the fragment's click listeners.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.DingYue;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class SubscriptionAdapter extends BaseListAdapter<DingYue> {
    final DingYueFragment fragment;

    public SubscriptionAdapter(DingYueFragment dingYueFragment, Context context) {
    	super(context);
        fragment = dingYueFragment;
    }

	@Override
	public int getItemLayoutId() {
		return R.layout.item_autodingyue;
	}

	@Override
	public BaseViewHolder<DingYue> createViewHolder(View itemView) {
		return new SubscriptionViewHolder(fragment, itemView);
	}
}
