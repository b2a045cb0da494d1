/*
 * On the order-paid broadcast, shows a confirming-order progress message, then closes the charge
 * screen.
 */
package com.bravedor.reader.uiupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 
 * 广播通知订单支付完成
 *
 */
class OrderPaidReceiver extends BroadcastReceiver {
    final ChargeActivity3 activity;

    OrderPaidReceiver(ChargeActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.showProgress("正在确认订单...");
        // Waits 5000 ms on the content view's queue before OrderPaidRunnable hides loading,
        // refreshes the user and finishes.
        activity.contentView.postDelayed(new OrderPaidRunnable(this), 5000);

    }
}
