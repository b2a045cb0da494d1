/*
 * Passes a tab change on to the pager: the shared tabHost's current index becomes the ViewPager
 * item, the reverse of MainPageChangeListener.
 */
package com.bravedor.reader.uiupdate;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
	final MainActivity3 activity;

	TabChangeListener(MainActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		activity.viewPager.setCurrentItem(MainActivity3.tabHost.getCurrentTab());
	}
}
