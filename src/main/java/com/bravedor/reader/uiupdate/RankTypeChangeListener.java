/*
 * Switches the ranking category when a radio button is checked.
 */
package com.bravedor.reader.uiupdate;

import android.widget.RadioGroup;

import com.quwang.readToday.R;

class RankTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final RankingMoreFragment owner;

	RankTypeChangeListener(RankingMoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The held books are cleared and the adapter is notified first, so the old rows disappear
		// before setupList builds a new adapter. Buttons bt1 to bt4 give rank types 0 to 3; any
		// other id leaves the list empty.
		owner.showEmptyView();
		if (owner.books != null) {
			owner.books.clear();
		}
		owner.adapter.notifyDataSetChanged();

		if (checkedId == R.id.bt1) {
			owner.setupList(null, 0);
		} else if (checkedId == R.id.bt2) {
			owner.setupList(null, 1);
		} else if (checkedId == R.id.bt3) {
			owner.setupList(null, 2);
		} else if (checkedId == R.id.bt4) {
			owner.setupList(null, 3);
		}

	}
}
