/*
 * Click handler for a welcome guide page that leaves the guide through the activity's
 * routeLaunchIntent.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class WelcomeFinishListener implements View.OnClickListener {

	final WelcomePagerAdapter adapter;

	WelcomeFinishListener(WelcomePagerAdapter pagerAdapter) {
		adapter = pagerAdapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.routeLaunchIntent();

	}
}
