package com.bravedor.reader.uiupdate;

import android.util.Log;
import android.widget.RadioGroup;

import com.quwang.readToday.R;

class TabRadioListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity3 activity;

	TabRadioListener(MainActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.i("VVVV", "checkedId"+checkedId);
		// Each tab keeps the old startX in previousStartX, then moves startX to the left edge of its
		// quarter of the screen. Example: screenWidth 1080 gives 0, 270, 540 and 810.
		// Multiplication runs before division, so 1/4 never truncates to 0 on its own.
		switch (checkedId) {
		case R.id.tab_rb_1:
			activity.previousStartX = activity.startX;
			activity.startX = 0;
			// Tags must match the ones the tab host was built with.
			MainActivity3.tabHost.setCurrentTabByTag("first");
			break;
		case R.id.tab_rb_2:
			activity.previousStartX = activity.startX;
			activity.startX = activity.screenWidth * 1/4;
			MainActivity3.tabHost.setCurrentTabByTag("second");
			break;
		case R.id.tab_rb_3:
			activity.previousStartX = activity.startX;
			activity.startX = activity.screenWidth * 2/4;
			MainActivity3.tabHost.setCurrentTabByTag("third");
			break;
		case R.id.tab_rb_4:
			activity.previousStartX = activity.startX;
			activity.startX = activity.screenWidth*3/4;
			MainActivity3.tabHost.setCurrentTabByTag("four");
			break;
		default:
			break;
		}
		
	}
}
