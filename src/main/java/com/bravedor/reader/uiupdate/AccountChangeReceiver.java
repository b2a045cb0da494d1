/*
 * Refreshes the charge screen's displayed VIP balance whenever the account-change broadcast
 * arrives, whatever the intent holds; the context is handed to AccountReceiver's constructor.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.AccountReceiver;

/**
 * 
 * 账户改变需要调用这个广播
 *
 */
class AccountChangeReceiver extends AccountReceiver {
    final ChargeActivity3 activity;

    AccountChangeReceiver(ChargeActivity3 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.showVipMoney();
    }
}
