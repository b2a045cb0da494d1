/*
 * List adapter for the PropSum rows of PropRecordFragment. Rows use the item_prop_record layout,
 * and each row holder gets the fragment so it can look up prop icons in the fragment's propMap.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class PropRecordAdapter extends BaseListAdapter<PropSum> {
	final PropRecordFragment fragment;

	public PropRecordAdapter(PropRecordFragment propRecordFragment, Context context) {
		super(context);
		this.fragment = propRecordFragment;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.item_prop_record;
	}

	@Override
	public BaseViewHolder<PropSum> createViewHolder(View view) {
		return new PropRecordHolder(this.fragment, view);
	}
}
