/*
 * Takes the "code" extra from a received broadcast and passes it to LoginFragment2.loginWithCode;
 * a broadcast without that extra passes null.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 接收登录 code 的广播接收器
 */
class LoginBroadcastReceiver extends BroadcastReceiver {
    final LoginFragment2 fragment;

    LoginBroadcastReceiver(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.i("VVVV", "第二个广播");
        String code = intent.getStringExtra("code");
        fragment.loginWithCode(code);
    }
}
