package com.bravedor.reader.app.ui;

import android.widget.RadioButton;

class SelectRadioRunnable
		implements Runnable
{

	final ChargeActivity activity;

	SelectRadioRunnable(ChargeActivity chargeactivity)
	{
		super();
		activity = chargeactivity;
	}

	public void run()
	{
		// Selected must be a valid child index of amountGroup; getChildAt returns null outside
		// that range.
		int i = activity.selectedCard.Selected;
		RadioButton radiobutton = (RadioButton) activity.denominationGroup.getChildAt(i);
		radiobutton.setChecked(true);
	}
}
