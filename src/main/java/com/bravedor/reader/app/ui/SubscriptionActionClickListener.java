package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.model.DingYue;

/**
 * 取消自动订阅
 */
class SubscriptionActionClickListener implements View.OnClickListener {
    final DingYueFragment fragment;

    SubscriptionActionClickListener(DingYueFragment dingYueFragment) {
        fragment = dingYueFragment;
    }

	@Override
	public void onClick(View v) {
		// The DingYue comes from the tag set in SubscriptionViewHolder.bind.
		fragment.subscribe((DingYue) v.getTag());
	}
}
