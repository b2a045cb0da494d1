/*
 * List adapter for Level items: every row is inflated from the item_levelup layout and bound
 * through a LevelViewHolder created for that row's view.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Level;
import com.bravedor.reader.view.BaseListAdapter;
import com.bravedor.reader.view.BaseViewHolder;

class LevelUpAdapter extends BaseListAdapter<Level> {

	public LevelUpAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.item_levelup;
	}

	@Override
	public BaseViewHolder<Level> createViewHolder(View view) {
		return new LevelViewHolder(view);
	}
}
