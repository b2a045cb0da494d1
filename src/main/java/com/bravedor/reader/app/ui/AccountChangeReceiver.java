package com.bravedor.reader.app.ui;

import android.content.Context;
import android.content.Intent;

import com.bravedor.reader.app.other.AccountReceiver;

/**
 * 账户广播 用于用户账户状态监听
 */
class AccountChangeReceiver extends AccountReceiver {
    final ChargeActivity chargeActivity;

    AccountChangeReceiver(ChargeActivity context, Context context1) {
        super(context1);
        this.chargeActivity = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        chargeActivity.refreshVipMoney();
    }
}
