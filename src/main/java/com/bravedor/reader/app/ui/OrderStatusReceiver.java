/*
 * On any broadcast it receives, shows a progress message on ChargeActivity and, 5000 ms later,
 * runs DelayedFinishRunnable through the content layout's message queue.
 */
package com.bravedor.reader.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderStatusReceiver extends BroadcastReceiver
{

	final ChargeActivity activity;

	OrderStatusReceiver(ChargeActivity chargeActivity)
	{
		super();
		activity = chargeActivity;
	}

	public void onReceive(Context context, Intent intent)
	{
		activity.showProgress("\u6B63\u5728\u786E\u8BA4\u8BA2\u5355...");
		activity.contentLayout.postDelayed(new DelayedFinishRunnable(this), 5000L);
	}
}
