/*
 * Binds one subscription row, where the title opens the book and the delete view triggers removal.
 * Both views carry the DingYue as tag, so the fragment's shared listeners know which row was
 * tapped.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.DingYue;
import com.bravedor.reader.view.BaseViewHolder;

class SubscriptionViewHolder extends BaseViewHolder<DingYue> {
    final DingYueFragment fragment;

    private TextView titleView;
    private TextView deleteView;

    public SubscriptionViewHolder(DingYueFragment dingYueFragment, View view) {
    	super(view);
    	fragment = dingYueFragment;
    	titleView = (TextView) findView(R.id.tvtitle);
        deleteView = (TextView) findView(R.id.vdelete);
    }

	@Override
	public void bind(DingYue dingYue) {
		 titleView.setTag(dingYue);
	        titleView.setText(dingYue.booktitle);
	        // Tags and listeners are set on every bind because a holder's views are reused for
	        // different rows.
	        titleView.setOnClickListener(fragment.onItemClickListener);
	        deleteView.setTag(dingYue);
	        deleteView.setOnClickListener(fragment.onSubscribeClickListener);
	}
}
