/*
 * Sends any tap on the level-up screen to ChargeActivity through LevelUpActivity3.navigateTo.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;

import com.bravedor.reader.app.ui.ChargeActivity;

class ChargeClickListener implements View.OnClickListener {
	final LevelUpActivity3 activity;

	ChargeClickListener(LevelUpActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.navigateTo(ChargeActivity.class);
	}
}
