/*
 * List adapter that inflates browsing_item rows for SBook records owned by a
 * BrowsingHistoryFragment. Each row is bound by a BookViewHolder, which reads its data through
 * this adapter's owner.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class BookAdapter extends BaseListAdapter<SBook> {
	/**
	 * BookViewHolder reaches bookDao, readingSpan and downloader through this reference.
	 */
	final BrowsingHistoryFragment	owner;

	public BookAdapter(BrowsingHistoryFragment browsingHistoryFragment, Context context) {
		super(context);
		owner = browsingHistoryFragment;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.browsing_item;
	}

	@Override
	public BaseViewHolder<SBook> createViewHolder(View view) {
		return new BookViewHolder(this, view);
	}

}
