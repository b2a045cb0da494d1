package com.bravedor.reader.app.ui;

class DelayedFinishRunnable
		implements Runnable
{

	final OrderStatusReceiver receiver;

	DelayedFinishRunnable(OrderStatusReceiver orderstatusreceiver)
	{
		super();
		receiver = orderstatusreceiver;
	}

	public void run()
	{
		receiver.activity.hideLoading();
		receiver.activity.unregisterExitReceiver();
		// -1 is Activity.RESULT_OK. hideLoading runs before finish because it returns early once
		// the activity is finishing.
		receiver.activity.setResult(-1);
		receiver.activity.finish();
	}
}
