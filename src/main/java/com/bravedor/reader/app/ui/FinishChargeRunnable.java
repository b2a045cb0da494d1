/*
 * Closes ChargeActivity after a charge: it hides loading, refreshes the user, then reports
 * RESULT_OK; setResult comes before finish so the caller receives the result.
 */
package com.bravedor.reader.app.ui;

import android.app.Activity;

class FinishChargeRunnable
		implements Runnable
{

	final ChargeActivity activity;

	FinishChargeRunnable(ChargeActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void run()
	{
		activity.hideLoading();
		activity.refreshUser();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
