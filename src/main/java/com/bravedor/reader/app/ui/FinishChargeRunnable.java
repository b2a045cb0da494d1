package com.bravedor.reader.app.ui;

class FinishChargeRunnable
		implements Runnable
{

	final ChargeActivity activity;

	FinishChargeRunnable(ChargeActivity chargeactivity)
	{
		super();
		activity = chargeactivity;
	}

	public void run()
	{
		// hideLoading must come before finish, since it does nothing once the activity is
		// finishing.
		activity.hideLoading();
		activity.unregisterExitReceiver();
		activity.setResult(-1);
		activity.finish();
	}
}
