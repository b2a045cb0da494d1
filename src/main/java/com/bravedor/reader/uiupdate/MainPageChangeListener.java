package com.bravedor.reader.uiupdate;

class MainPageChangeListener implements android.support.v4.view.dg {
	final MainActivity3 activity;

	MainPageChangeListener(MainActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

	@Override
	public void a(int arg0) {
	}

	/**
	 * Checks the radio button for the page index and moves the tab host. Indices outside 0 to 3
	 * check no button.
	 */
	@Override
	public void b(int index) {
		if (index == 0) {
			activity.tabRadioButton1.setChecked(true);
		} else if (index == 1) {
			activity.tabRadioButton2.setChecked(true);
		} else if (index == 2) {
			activity.tabRadioButton3.setChecked(true);
		} else if (index == 3) {
			activity.tabRadioButton4.setChecked(true);
		}
		MainActivity3.tabHost.setCurrentTab(index);
	}
}
