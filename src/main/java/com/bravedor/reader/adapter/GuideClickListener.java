/*
 * Receives item clicks for the GuideAdapter it was created with; onItemClick takes no action on a
 * tap.
 */
package com.bravedor.reader.adapter;

import android.view.View;

import com.bravedor.reader.view.adapter.ItemClickListener;

class GuideClickListener implements ItemClickListener{
	
	final GuideAdapter guideAdapter;
	
	GuideClickListener(GuideAdapter adapter){
		this.guideAdapter = adapter;
	}

	@Override
	public void onItemClick(View v, int position) {
	}

}
