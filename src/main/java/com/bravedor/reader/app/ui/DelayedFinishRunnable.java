package com.bravedor.reader.app.ui;

import android.app.Activity;

class DelayedFinishRunnable
		implements Runnable
{

	final OrderStatusReceiver receiver;

	DelayedFinishRunnable(OrderStatusReceiver receiver)
	{
		super();
		this.receiver = receiver;
	}

	public void run()
	{
		receiver.activity.hideLoading();
		receiver.activity.refreshUser();
		// hideLoading runs before finish because it returns early once the activity is finishing.
		receiver.activity.setResult(Activity.RESULT_OK);
		receiver.activity.finish();
	}
}
