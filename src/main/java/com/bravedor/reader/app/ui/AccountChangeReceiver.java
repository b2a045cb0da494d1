/*
 * Broadcast receiver bound to a charge screen: every intent it receives, whatever its action or
 * extras, makes that screen call refreshVipMoney.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.AccountReceiver;

/**
 * 账户广播 用于用户账户状态监听
 */
class AccountChangeReceiver extends AccountReceiver {
    final ChargeActivity chargeActivity;

    AccountChangeReceiver(ChargeActivity chargeActivity, Context context) {
        super(context);
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        chargeActivity.refreshVipMoney();
    }
}
