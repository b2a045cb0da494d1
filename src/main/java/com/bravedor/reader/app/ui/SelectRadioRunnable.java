package com.bravedor.reader.app.ui;

import android.widget.RadioButton;

class SelectRadioRunnable
		implements Runnable
{

	final ChargeActivity activity;

	SelectRadioRunnable(ChargeActivity chargeActivity)
	{
		super();
		activity = chargeActivity;
	}

	public void run()
	{
		// Selected must be a valid child index of denominationGroup; getChildAt returns null outside
		// that range.
		int selectedIndex = activity.selectedCard.Selected;
		RadioButton radioButton = (RadioButton) activity.denominationGroup.getChildAt(selectedIndex);
		radioButton.setChecked(true);
	}
}
