/*
 * Opens MorePengchangRecordActivity for this book. It passes the book id, a title made of the book
 * title plus a fixed suffix, and the propsById map as a Serializable extra.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.app.ui.MorePengchangRecordActivity;

class GiftRecordClickListener implements View.OnClickListener {
	final BookDetailActivity fragment;

	GiftRecordClickListener(BookDetailActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putLong("EXTRA_BOOK_ID", fragment.bookId);
		bundle.putString("EXTRA_TITLE", fragment.bookTitle + "-" + "最近赠送礼物");
		bundle.putSerializable("EXTRA_DATA", fragment.propsById);
		fragment.openActivity(MorePengchangRecordActivity.class, bundle);
	}
}
