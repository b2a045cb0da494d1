/*
 * Opens the book for a tapped subscription row. The DingYue comes from the view tag set in
 * SubscriptionViewHolder.bind, and its bid and title go to BookOpener.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.model.DingYue;
import com.bravedor.reader.util.BookOpener;

class SubscriptionClickListener implements View.OnClickListener {
    final DingYueFragment fragment;

    SubscriptionClickListener(DingYueFragment dingYueFragment) {
    	super();
        fragment = dingYueFragment;
    }

	@Override
	public void onClick(View v) {
		DingYue dingYue = (DingYue) v.getTag();
        // longValue unboxes bid, so a null bid throws NullPointerException.
        BookOpener.openBook(fragment.activity, dingYue.bid.longValue(),
        		dingYue.booktitle);
	}
}
