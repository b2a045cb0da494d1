/*
 * Supplies HuiFuRecord rows to a list. BaseListAdapter takes the row layout from getItemLayoutId
 * and a holder from createViewHolder, which passes the owning HuiFuFragment to each
 * HuiFuViewHolder.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.HuiFuRecord;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class HuiFuRecordAdapter extends BaseListAdapter<HuiFuRecord> {
	final HuiFuFragment owner;

	public HuiFuRecordAdapter(HuiFuFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.huifu_item;
	}

	@Override
	public BaseViewHolder<HuiFuRecord> createViewHolder(View view) {
		return new HuiFuViewHolder(owner, view);
	}
}
