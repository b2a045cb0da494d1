/*
 * Serves the main pager straight from MainActivity3.fragments. Adding or removing a fragment there
 * and then calling notifyDataSetChanged changes the pages, and a null list counts as zero pages.
 */
package com.bravedor.reader.uiupdate;

import android.support.v4.app.Fragment;

class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final MainActivity3 activity;

	public MainPagerAdapter(MainActivity3 activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int index) {
		return activity.fragments.get(index);
	}

	@Override
	public int getCount() {
		return activity.fragments == null ? 0 : activity.fragments.size();
	}
}
