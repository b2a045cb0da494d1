/*
 * Keeps the bottom tabs in step with swiping. When a pager page is selected, the matching tab
 * button is checked and the shared tabHost moves to the same index. Scroll callbacks do nothing.
 * An index outside 0 to 3 checks no button but is still passed to setCurrentTab.
 */
package com.bravedor.reader.uiupdate;

class MainPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final MainActivity3 activity;

	MainPageChangeListener(MainActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int index) {
		if (index == 0) {
			activity.tabButton1.setChecked(true);
		} else if (index == 1) {
			activity.tabButton2.setChecked(true);
		} else if (index == 2) {
			activity.tabButton3.setChecked(true);
		} else if (index == 3) {
			activity.tabButton4.setChecked(true);
		}
		MainActivity3.tabHost.setCurrentTab(index);
	}
}
