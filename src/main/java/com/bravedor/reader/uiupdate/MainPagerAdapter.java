package com.bravedor.reader.uiupdate;

import android.support.v4.app.Fragment;

class MainPagerAdapter extends android.support.v4.app.aa {
	final MainActivity3 activity;

	public MainPagerAdapter(MainActivity3 activity, android.support.v4.app.t fm) {
		super(fm);
		this.activity = activity;
	}

	/**
	 * Returns the fragment at index from the activity's shared list.
	 */
	@Override
	public Fragment a(int index) {
		return (Fragment) activity.fragments.get(index);
	}

	@Override
	public int b() {
		return activity.fragments == null ? 0 : activity.fragments.size();
	}
}
